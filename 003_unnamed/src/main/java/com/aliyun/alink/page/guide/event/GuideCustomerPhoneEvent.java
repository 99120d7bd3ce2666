package com.aliyun.alink.page.guide.event;

/**
 * The maintenance phone number of a device's model, or the error message of its query.
 */
public class GuideCustomerPhoneEvent extends GuideBaseEvent {
    private String phone;

    public GuideCustomerPhoneEvent() {
    }

    public GuideCustomerPhoneEvent(String msg) {
        super(msg);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
