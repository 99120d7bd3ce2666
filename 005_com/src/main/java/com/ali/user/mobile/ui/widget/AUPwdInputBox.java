/*
 * A password field built on the input box base that inflates its own layout and adds two icon-font
 * toggle views: tapping the showPwd view masks the text, and tapping the hidePwd view reveals it.
 * inflateLayout fills the inherited view fields. afterInflate runs the base step and then wires
 * the toggles, so the toggle fields stay null until it has run. Each toggle method swaps which
 * toggle view is visible, moves the cursor to the end and reports the new state to an optional
 * listener.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.security.ui.R;

public class AUPwdInputBox extends AUInputBox {
    private TextView showPwd;
    private TextView hidePwd;
    /**
     * Loaded once when the class initializes, from the application-wide assets reached through
     * DataProviderFactory, and shared by every instance.
     */
    private static Typeface iconfont = Typeface.createFromAsset(DataProviderFactory.getApplicationContext().getAssets(),"alimember_iconfont.ttf");
    
    public AUPwdInputBox(Context context) {
        super(context);
    }

    public AUPwdInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds the inherited fields to views in au_pwdinputbox. If an id is missing, findViewById
     * returns null and later calls on that field throw NullPointerException.
     */
    protected void inflateLayout(Context context) {

        LayoutInflater.from(context).inflate(R.layout.au_pwdinputbox, this, true);
        mInputContent = (EditText) findViewById(R.id.content);
        mInputName = (TextView) findViewById(R.id.contentName);
        mClearButton = (ImageButton) findViewById(R.id.clearButton);
        mSpecialFuncImgButton = (ImageButton) findViewById(R.id.specialFuncImgButton);
    }
    
    protected void afterInflate(){
        // The base step runs first, and only then are the toggle listeners attached.
        super.afterInflate();
        showPwdListener();
    }
    
    private void showPwdListener(){

        
        hidePwd = (TextView)findViewById(R.id.hidePwd);
        // Reloads the font if the static field is null, so both toggles get a typeface before it
        // is applied.
        if(iconfont == null){
            iconfont = Typeface.createFromAsset(DataProviderFactory.getApplicationContext().getAssets(),"alimember_iconfont.ttf");
        }
        hidePwd.setTypeface(iconfont);
        showPwd = (TextView)findViewById(R.id.showPwd);
        showPwd.setTypeface(iconfont);
        showPwd.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                setPwdTransform();
            }
        });
        
        hidePwd.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                setPwdVisible();
            }
        });
        
    }
    
    /**
     * Masks the text and shows only the hidePwd view, so the visible toggle always offers the
     * opposite action.
     */
    public void setPwdTransform(){
        try {
            mInputContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }catch (IllegalArgumentException e){
            // ignored: keep the current transformation
        }
        // Changing the transformation can move the cursor, so it is put back after the last
        // character, for example at index 5 for five typed characters.
        mInputContent.setSelection(mInputContent.getText().length());
        showPwd.setVisibility(View.GONE);
        hidePwd.setVisibility(View.VISIBLE);
        if(mPasswordVisibleStateChangeListener != null) {
            mPasswordVisibleStateChangeListener.onPasswordVisible(false);
        }
        
    }
    
    /**
     * Reveals the text with HideReturnsTransformationMethod and shows only the showPwd view.
     * Listeners receive true.
     */
    public void setPwdVisible(){
        try {
            mInputContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }catch (IllegalArgumentException e){
            // ignored: keep the current transformation
        }
        mInputContent.setSelection(mInputContent.getText().length());
        hidePwd.setVisibility(View.GONE);
        showPwd.setVisibility(View.VISIBLE);
        if(mPasswordVisibleStateChangeListener != null) {
            mPasswordVisibleStateChangeListener.onPasswordVisible(true);
        }
        
    }

    /**
     * Holds one listener, and a new call replaces the old one. Passing null stops the callbacks.
     */
    public void setPasswordVisibleStateChangeListener(final PasswordVisibleStateChangeListener listener){
        this.mPasswordVisibleStateChangeListener = listener;
    }

    private PasswordVisibleStateChangeListener mPasswordVisibleStateChangeListener;

    public interface PasswordVisibleStateChangeListener{
        void onPasswordVisible(boolean visible);
    }
}
