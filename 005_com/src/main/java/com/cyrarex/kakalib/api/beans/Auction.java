/*
 * Holds one listing record as serializable strings: title, ids, seller, price, sales, links, and
 * the rebate and quan groups. Each has a plain getter and setter that store and return the value
 * unchanged. Nothing is parsed or checked, so price and sales may hold any text and unset fields
 * stay null; StorePriceResult keeps lists of these records.
 */
package com.cyrarex.kakalib.api.beans;

import java.io.Serializable;

public class Auction implements Serializable {

    
    /**
     * Pins the serialization version, so streams written before a compatible change, such as an
     * added field, still deserialize.
     */
    private static final long serialVersionUID = 4951101521964580916L;

    private String title;
    private String nid;
    private String seller;
    /**
     * Kept separate from seller, so the two can disagree; neither setter touches the other.
     */
    private String sellerId;
    /**
     * Price and sales are text rather than numbers, so sorting or summing them needs parsing first
     * and must cope with empty or malformed strings.
     */
    private String price;
    private String sales;
    private String link;
    private String wap;
    private String type;
    
    private String gps;
    
    /**
     * Both are strings rather than booleans or numbers, so callers decide how to read them.
     */
    private String tmallFlagship;
    private String lowest;
    
    private String engineSrc;
    
    /**
     * rebate and rebateUrl are set independently, so one can be present while the other is null.
     */
    private String rebate;
    
    private String rebateUrl;

    /**
     * The three quan fields belong together but are filled separately, with no check that they
     * agree.
     */
    private String quanTitle;
    
    private String quanSaving;
    
    private String quanId;
    
    private String source;
    
    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getWap() {
        return wap;
    }

    public void setWap(String wap) {
        this.wap = wap;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getTmallFlagship() {
        return tmallFlagship;
    }

    public void setTmallFlagship(String tmallFlagship) {
        this.tmallFlagship = tmallFlagship;
    }

    public String getLowest() {
        return lowest;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }

    public String getEngineSrc() {
        return engineSrc;
    }

    public void setEngineSrc(String engineSrc) {
        this.engineSrc = engineSrc;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getRebateUrl() {
        return rebateUrl;
    }

    public void setRebateUrl(String rebateUrl) {
        this.rebateUrl = rebateUrl;
    }

    public String getQuanTitle() {
        return quanTitle;
    }

    public void setQuanTitle(String quanTitle) {
        this.quanTitle = quanTitle;
    }

    public String getQuanSaving() {
        return quanSaving;
    }

    public void setQuanSaving(String quanSaving) {
        this.quanSaving = quanSaving;
    }

    public String getQuanId() {
        return quanId;
    }

    public void setQuanId(String quanId) {
        this.quanId = quanId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    
}
