/*
 * Holds the rest API base URLs in mutable public static fields and retargets them among three
 * hosts, and adds helpers that find views and drawables by resource name and measure the status
 * bar. switchEnviroment rewrites both URL fields through assembleApiUrl and records the
 * environment, so readers of the fields see the last switch. The status bar height comes from an
 * Activity's visible frame first, then from the system dimension resource.
 */
package com.taobao.android.ssologinwrapper.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;

import unnamed.ClassRefAnchor;

public class Utils {
	
	private static final String HOST_ONLINE = "api.m.taobao.com";
	private static final String HOST_PRE = "api.wapa.taobao.com";
	private static final String HOST_TEST = "api.waptest.taobao.com";
	
	public static String BASE_API_URL_HTTP = "http://api.m.taobao.com/rest/api3.do?";
	public static String BASE_API_URL_HTTPS = "https://api.m.taobao.com/rest/api3.do?";
	
	/**
	 * Starts at 1 to match the online host already built into both URL fields.
	 */
	public static int currentEnviroment = 1;
	
	public Utils() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
	
	/**
	 * 切換環境，http和https均會更改
	 * @param enviroment 1:线上;2:预发;3:测试
	 */
	public static void switchEnviroment(int enviroment) {
		switch (enviroment) {
		case 1:
			assembleApiUrl(HOST_ONLINE);
			currentEnviroment = enviroment;
			break;
		case 2:
			assembleApiUrl(HOST_PRE);
			currentEnviroment = enviroment;
			break;
		case 3:
			assembleApiUrl(HOST_TEST);
			currentEnviroment = enviroment;
			break;
		// Any other value, such as 0 or 7, falls back to online and stores 1, so currentEnviroment
		// only ever holds 1, 2 or 3.
		default:
			assembleApiUrl(HOST_ONLINE);
			currentEnviroment = 1;
			break;
		}
	}
	
	private static void assembleApiUrl(String host) {
		BASE_API_URL_HTTP = String.format("http://%s/rest/api3.do?", host);
		BASE_API_URL_HTTPS = String.format("https://%s/rest/api3.do?", host);
	}
	
	/**
     * 根据android:id获取View对象，使用id的名字（字符串）作为参数，返回相应View对象的引用。
     * @param parent 在某个已知View对象的id作用域，即在哪个View对象下查找id
     * @param context 应用程序的Context引用
     * @param idName android:id在res目标下xml配置资源中的字符串名称形式
     * @return 所要查找的View对象，如果没有，则为null
     */
    public static View findViewById(View parent, Context context, String idName) {
        if(parent == null) {
            return null;
        }
        // The id is looked up in the context's own package, so the name must exist in that
        // package's resources.
        int idValue = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return parent.findViewById(idValue);
    }
    
    /**
     * 通过名字来获取Drawable对象
     * @param context 应用程序的Context引用
     * @param drawableName 指定R.drawable...中的drawable的名字
     * @return Drawable对象
     */
    public static Drawable getDrawableById(Context context, String drawableName) {
        int drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        // An unknown name gives id 0, and getDrawable then throws Resources.NotFoundException.
        return context.getResources().getDrawable(drawableId);
    }
    
    /**
     * <p>获取系统自带状态栏的高度
     */
    public static int getStatusBarHeight(Context context){
        
        int statusBarHeight = 0;
        
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            
            Rect rectangle= new Rect();
            Window window= activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // The frame's top edge is the space taken by the status bar; before layout the frame
            // can be empty, leaving 0.
            statusBarHeight= rectangle.top;
        }
        
        //高度为0时，通过系统资源com.android.internal.R$dimen读取
        if(statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");  
                Object obj = c.newInstance();  
                Field field = c.getField("status_bar_height");  
                // The field holds a resource id, read as text and parsed before conversion to
                // pixels.
                int x = Integer.parseInt(field.get(obj).toString());  
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } 
            catch (Exception e1) {  
                // On any reflection failure the height stays 0.
                e1.printStackTrace();
            } 
        }
        
        return statusBarHeight;  
    }
}
