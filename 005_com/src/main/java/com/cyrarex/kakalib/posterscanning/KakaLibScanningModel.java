/*
 * Serializable record for one scanned image: its id, title, card number and action list, or only
 * the raw JSON it may be built from.
 */
package com.cyrarex.kakalib.posterscanning;

import java.io.Serializable;
import java.util.ArrayList;

public final class KakaLibScanningModel implements Serializable {
	private static final long serialVersionUID = -7797752944406315067L;
	
	public interface ScanningType {
		int Default = 0;
		int MagzinePage = 1;
		int MoviePoster = 2;
		int TaobaoWorld = 10;
	}
	
	public String imgId;
	public String title;
	public int cardNumber;
	public String json;
	public ArrayList<KakaLibScanningActionModel> actionList;
	public boolean shouldUnzipFromJson = false;
	
	public KakaLibScanningModel () {
		
	}
	
	/**
	 * Keeps only the JSON string and sets shouldUnzipFromJson; imgId, title and actionList stay
	 * null and cardNumber stays zero.
	 */
	public KakaLibScanningModel (String srcJS) {
		this.shouldUnzipFromJson = true;
		this.json = srcJS;
	}
}
