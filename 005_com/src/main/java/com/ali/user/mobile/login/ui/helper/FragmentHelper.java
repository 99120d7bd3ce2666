/*
 * Switches the login screen between fragments placed in R.id.loginContainer, keyed by one tag for
 * each of two login kinds. The default switchers show an existing hidden fragment under the tag
 * and otherwise add a new one. The custom switchers build a fragment from a class held by
 * WidgetExtension.widgetExtension, remove any fragment already under the same tag, then add the
 * new one. The tags are the only shared state, so the default and custom switchers for one kind
 * replace each other's fragment.
 */
package com.ali.user.mobile.login.ui.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.login.ui.AlipayUserLoginFragment;
import com.ali.user.mobile.login.ui.TaobaoUserLoginFragment;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.WidgetExtension;

public class FragmentHelper {
    public static void switchTaobaoFragment(FragmentManager fragmentManager){

        Fragment fragment = fragmentManager.findFragmentByTag("aliuser_taobao_login");
        //  如果已经创建且被隐藏，则直接显示
        if(fragment!=null&&fragment.isHidden()){
            // A hidden fragment keeps its state, so it is shown again rather than recreated;
            // unlike the other commits here, commit() throws if it runs after the activity has
            // saved its state.
            fragmentManager.beginTransaction().show(fragment).commit();
        }else {
            // Also reached when the tagged fragment exists but is visible, in which case a new one
            // is added alongside it under the same tag.
            TaobaoUserLoginFragment taobaoUserLoginFragment = new TaobaoUserLoginFragment();
            fragmentManager.beginTransaction().add(R.id.loginContainer,taobaoUserLoginFragment,"aliuser_taobao_login").commitAllowingStateLoss();

        }
    }

    public static void switchTaobaoCustomFragment(FragmentManager fragmentManager){
        try {
            // newInstance needs an accessible no-arg constructor; if it fails, or the class is not
            // a BaseFragment, the exception is caught below and the container is left unchanged.
            BaseFragment customFragment = (BaseFragment)WidgetExtension.widgetExtension.getFullyCustomizeLoginFragment().newInstance();
            Fragment fragment = fragmentManager.findFragmentByTag("aliuser_taobao_login");
            //  如果已经创建，则先移除
            if(fragment!=null){
                // Remove and add are separate transactions committed in this order, so the old
                // fragment is gone before the new one takes the tag.
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            fragmentManager.beginTransaction().add(R.id.loginContainer,customFragment,"aliuser_taobao_login").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void switchAlipayDefault(FragmentManager fragmentManager){
        Fragment fragment = fragmentManager.findFragmentByTag("aliuser_alipay_login");
        //  如果已经创建且被隐藏，则直接显示
        if(fragment!=null&&fragment.isHidden()){
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            AlipayUserLoginFragment alipayUserLoginFragment = new AlipayUserLoginFragment();
            try {
                // Any exception from this commit is discarded without logging, leaving no fragment
                // under the tag.
                fragmentManager.beginTransaction().add(R.id.loginContainer,alipayUserLoginFragment,"aliuser_alipay_login").commitAllowingStateLoss();
            }catch (Exception e){
            }
        }  
    }
    
    public static void switchAlipayCustom(FragmentManager fragmentManager){
    	try {
        	// Same steps as the other custom switcher, but for the second tag and a separately
        	// configured fragment class.
        	BaseFragment customFragment = (BaseFragment)WidgetExtension.widgetExtension.getFullyCustomizeAlipayFragment().newInstance();
            Fragment fragment = fragmentManager.findFragmentByTag("aliuser_alipay_login");
            //  如果已经创建，则先移除
            if(fragment!=null){
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            fragmentManager.beginTransaction().add(R.id.loginContainer,customFragment,"aliuser_alipay_login").commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
