/*
 * Serializable record of one action tied to a scanned poster: its type code, screen position,
 * timing, text or link content, title colour and picture list.
 */
package com.cyrarex.kakalib.posterscanning;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

public final class KakaLibScanningActionModel implements Serializable {
	private static final long serialVersionUID = 8535793229077575110L;
	
	/**
	 * Action types are short string codes; ActionProtocolSep holds a colon separator rather than a
	 * type.
	 */
	public interface ScanningActionType {
		String Back = "back";
		String Title = "tit";
		String TaobaoLink = "cin";
		String WebLink = "web";
		String VideoStream = "vid";
		String ActionProtocolSep = ":";
	}
	
	public int cycle = 0;
	public long delay = 0L;
	public long time = 0L;
	public String actionType;
	public int x;
	public int y;
	public String actionContent;
	public int titleColor = Color.WHITE;
	public ArrayList<String> picUriList = null;
	public String actionStr = null;
	
	/**
	 * A new action defaults to the Back type until a caller sets actionType.
	 */
	public KakaLibScanningActionModel() {
		this.actionType = ScanningActionType.Back;
	}
}
