/*
 * Picks a background drawable for an input-row LinearLayout in two steps: setBackground translates
 * a position type into a style code, and setItemPositionStyle maps that code to a drawable
 * resource.
 */
package com.ali.user.mobile.ui.widget.util;

import android.widget.LinearLayout;

import com.ali.user.mobile.security.ui.R;

public class BackgroundTypeHelper {
	
	// 将背景类型(1-7)映射为样式编号(16-21)
	public static void setBackground(LinearLayout layout, int type) {
		
	   // Worked example: type 1 becomes 17, the top drawable, and type 3 becomes 18, the bottom
	   // one; types 4 and 5 and any unlisted value such as 0 fall back to 16.
	   switch(type) {
        	case 1:
        		setItemPositionStyle(17, layout);
        		break;
        	case 2:
        		setItemPositionStyle(19, layout);
        		break;
        	case 3:
        		setItemPositionStyle(18, layout);
        		break;
        	case 4:
        	case 5:
        		setItemPositionStyle(16, layout);
        		break;
        	case 6:
        			setItemPositionStyle(20, layout);
        			break;
        	case 7:
    			setItemPositionStyle(21, layout);
    			break;
        	default:
        		setItemPositionStyle(16, layout);
        		break;
        }
	}
	
	public static void setItemPositionStyle(int type, LinearLayout layout){
		switch(type) {
			case 17:
				layout.setBackgroundResource(R.drawable.aliuser_input_top_normal);
				break;
			case 19:
				layout.setBackgroundResource(R.drawable.aliuser_input_center_normal);
				break;
			case 18:
				layout.setBackgroundResource(R.drawable.aliuser_input_bottom_normal);
				break;
			case 16:
				layout.setBackgroundResource(R.drawable.aliuser_input_bg_down);
				break;
			case 20:
				layout.setBackgroundResource(R.drawable.aliuser_input_bottom_orange);
				break;
			case 21:
				layout.setBackgroundResource(R.drawable.aliuser_input_bottom_blue);
				break;
			// Codes outside 16 to 21 get the orange bottom drawable, the same as 20. setBackground
			// never produces such a code, but direct callers of this public method can.
			default:
				layout.setBackgroundResource(R.drawable.aliuser_input_bottom_orange);
				break;
		}
	}
}
