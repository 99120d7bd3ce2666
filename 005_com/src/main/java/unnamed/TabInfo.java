/*
 * Describes one tab: its title, indicator and divider colours, fragment class and Bundle
 * arguments, all fixed at construction. createFragment builds a fragment by reflection. It first
 * makes an instance through the no-argument constructor, then invokes the class's declared
 * newInstance method on it, passing the Bundle when one is given. Any reflection exception is
 * printed and gives null.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TabInfo {



    private final String title;
    private final int dividerColor;
    private final int indicatorColor;
    private final Class fragmentClass;
    private final Bundle argument;



    /**
     * The indicator colour comes before the divider colour here, which is the reverse of the field
     * order.
     */
    public TabInfo(String title,int indicatorColor,int dividerColor,Class<? extends Fragment> fragmentClass,Bundle argument){
        this.title=title;
        this.dividerColor=dividerColor;
        this.indicatorColor=indicatorColor;
        this.fragmentClass=fragmentClass;
        this.argument=argument;
    }


    /**
     * Works from its parameters, not the stored fields, so callers supply getFragment() and
     * getArgument() themselves. A null args selects newInstance(); otherwise newInstance(Bundle)
     * must exist.
     */
    public Fragment createFragment(Class<? extends Fragment> tempClass,final Bundle args) {
        Fragment fragment;
        if (args == null) {
            fragment = instantiateFragment(tempClass);
        } else {
            try {
                // getDeclaredMethod only sees methods declared on tempClass itself. A newInstance
                // inherited from a superclass ends in NoSuchMethodException and null.
                Method mBundleMethod = tempClass.getDeclaredMethod("newInstance", Bundle.class);
                mBundleMethod.setAccessible(true);
                try {
                    // tempClass.newInstance() runs the no-argument constructor to get a receiver.
                    // If newInstance is static, that receiver is ignored, but the constructor
                    // still runs. An exception thrown inside newInstance arrives wrapped as
                    // InvocationTargetException.
                    fragment = (Fragment) mBundleMethod.invoke(tempClass.newInstance(), args);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    fragment = null;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    fragment = null;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    fragment = null;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                fragment = null;
            }
        }
        return fragment;
    }


    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The field is a raw Class, so it is returned as Class<Fragment> even though it holds whatever
     * Fragment subclass the constructor got.
     */
    public Class<Fragment> getFragment() {
        return fragmentClass;
    }

    public Bundle getArgument(){
        return  argument;
    }


    /**
     * Same steps as the Bundle branch of createFragment, but it looks up and invokes the
     * zero-argument newInstance().
     */
    private Fragment instantiateFragment(Class<? extends Fragment> tempClass) {
        Method mNoBundleMethod;
        Fragment fragment;
        try {
            mNoBundleMethod = tempClass.getDeclaredMethod("newInstance");
            mNoBundleMethod.setAccessible(true);
            try {
                fragment = (Fragment) mNoBundleMethod.invoke(tempClass.newInstance());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                fragment = null;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                fragment = null;
            } catch (InstantiationException e) {
                e.printStackTrace();
                fragment = null;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            fragment = null;
        }
        return fragment;
    }
}
