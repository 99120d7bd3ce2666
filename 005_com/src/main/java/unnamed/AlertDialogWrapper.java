package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.mobileim.fundamental.widget.WxAlertController;

/**
 * 
 * 封装AlertDialog
 * 
 */
public class AlertDialogWrapper extends AlertDialog implements DialogInterface {
    private WxAlertController mAlert;
    private boolean           canceledOnTouchOutside;


    protected AlertDialogWrapper(Context context) {
        this(context, ResourceUtil.getIdByName(context, "style", "aliwx_My_Theme_Dialog_Alert"));
    }

    protected AlertDialogWrapper(Context context, int theme) {
        super(context, theme);
        mAlert = new WxAlertController(context, this, getWindow());
    }

    protected AlertDialogWrapper(Context context, boolean cancelable,
                                 OnCancelListener cancelListener) {
        super(context, ResourceUtil.getIdByName(context, "style", "aliwx_My_Theme_Dialog_Alert"));
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        mAlert = new WxAlertController(context, this, getWindow());
    }

    @Override
    public Button getButton(int whichButton) {
        return mAlert.getButton(whichButton);
    }

    @Override
    public ListView getListView() {
        return mAlert.getListView();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mAlert.setTitle(title);
    }

    @Override
    public void setCustomTitle(View customTitleView) {
        mAlert.setCustomTitle(customTitleView);
    }

    @Override
    public void setMessage(CharSequence message) {
        mAlert.setMessage(message);
    }

    @Override
    public void setView(View view) {
        mAlert.setView(view);
    }

    @Override
    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight,
                        int viewSpacingBottom) {
        mAlert.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
    }

    /**
     * Set a message to be sent when a button is pressed.
     * 
     * @param whichButton
     *            Which button to set the message for, can be one of
     *            {@link DialogInterface#BUTTON_POSITIVE},
     *            {@link DialogInterface#BUTTON_NEGATIVE}, or
     *            {@link DialogInterface#BUTTON_NEUTRAL}
     * @param text
     *            The text to display in the button.
     * @param msg
     *            The {@link Message} to be sent when clicked.
     */
    @Override
    public void setButton(int whichButton, CharSequence text, Message msg) {
        mAlert.setButton(whichButton, text, null, msg);
    }

    /**
     * Set a listener to be invoked when button is pressed.
     * 
     * @param whichButton
     *            Which button to set the message for, can be one of
     *            {@link DialogInterface#BUTTON_POSITIVE},
     *            {@link DialogInterface#BUTTON_NEGATIVE}, or
     *            {@link DialogInterface#BUTTON_NEUTRAL}
     * @param text
     *            The text to display in the button.
     * @param listener
     *            The {@link DialogInterface.OnClickListener} to use.
     */
    @Override
    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        mAlert.setButton(whichButton, text, listener, null);
    }

    /**
     * Set a message to be sent when the positive button is pressed.
     * 
     * @param text
     *            The text to display in the button.
     * @param msg
     *            The {@link Message} to be sent when clicked.
     * 
     * @see DialogInterface#BUTTON_POSITIVE
     */
    @Override
    @Deprecated
    public void setButton(CharSequence text, final Message msg) {
        setButton(BUTTON_POSITIVE, text, msg);
    }

    /**
     * Set a message to be sent when the negative button is pressed.
     * 
     * @param text
     *            The text to display in the button.
     * @param msg
     *            The {@link Message} to be sent when clicked.
     * 
     * @see DialogInterface#BUTTON_NEGATIVE
     */
    @Override
    @Deprecated
    public void setButton2(CharSequence text, final Message msg) {
        setButton(BUTTON_NEGATIVE, text, msg);
    }

    /**
     * Set a message to be sent when the neutral button is pressed.
     * 
     * @param text
     *            The text to display in the button.
     * @param msg
     *            The {@link Message} to be sent when clicked.
     * 
     * @see DialogInterface#BUTTON_NEUTRAL
     */
    @Override
    @Deprecated
    public void setButton3(CharSequence text, final Message msg) {
        setButton(BUTTON_NEUTRAL, text, msg);
    }

    /**
     * Set a listener to be invoked when the positive button is pressed.
     * 
     * @param text
     *            The text to display in the button.
     * @param listener
     *            The {@link DialogInterface.OnClickListener} to use.
     * 
     * @see DialogInterface#BUTTON_POSITIVE
     */
    @Override
    @Deprecated
    public void setButton(CharSequence text, final OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }

    /**
     * Set a listener to be invoked when the negative button is pressed.
     * 
     * @param text
     *            The text to display in the button.
     * @param listener
     *            The {@link DialogInterface.OnClickListener} to use.
     * 
     * @see DialogInterface#BUTTON_NEGATIVE
     */
    @Override
    @Deprecated
    public void setButton2(CharSequence text, final OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    /**
     * Set a listener to be invoked when the neutral button is pressed.
     * 
     * @param text
     *            The text to display in the button.
     * @param listener
     *            The {@link DialogInterface.OnClickListener} to use.
     * 
     * @see DialogInterface#BUTTON_NEUTRAL
     */
    @Override
    @Deprecated
    public void setButton3(CharSequence text, final OnClickListener listener) {
        setButton(BUTTON_NEUTRAL, text, listener);
    }

    public void setEnableButtion(int which) {
        mAlert.setEnableButtion(which);
    }

    public void setDisableButtion(int which) {
        mAlert.setDisableButtion(which);
    }

    @Override
    public void setIcon(int resId) {
        mAlert.setIcon(resId);
    }

    @Override
    public void setIcon(Drawable icon) {
        mAlert.setIcon(icon);
    }

    @Override
    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        mAlert.setInverseBackgroundForced(forceInverseBackground);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAlert.installContent();
        setCanceledOnTouchOutSide();
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAlert.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mAlert.onKeyUp(keyCode, event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // LG设备在API 8上直接交给窗口分发触摸事件
        if (Build.MODEL.matches("LG-.*") && Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            } else {
                return onTouchEvent(ev);
            }
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    };

    private void setCanceledOnTouchOutSide() {
        if (canceledOnTouchOutside) {
            View mParentView = mAlert.getParentView();
            View contentView = mAlert.getContentView();
            mParentView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int mTouchX = (int) event.getX();
                    int mTouchY = (int) event.getY();
                    Rect rect = new Rect();
                    contentView.getGlobalVisibleRect(rect);
                    if (!rect.contains(mTouchX, mTouchY)) {
                        AlertDialogWrapper.this.dismiss();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 
     * 封装Builder
     * 
     */
    public static class ThemedDialogBuilder extends AlertDialog.Builder {
        private final WxAlertController.AlertParams params;

        public ThemedDialogBuilder(Context context) {
            super(context);
            params = new WxAlertController.AlertParams(context);
        }

        /**
         * Set the title using the given resource id.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setTitle(int titleId) {
            params.e = params.a.getText(titleId);
            return this;
        }

        /**
         * Set the title displayed in the {@link Dialog}.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setTitle(CharSequence title) {
            params.e = title;
            return this;
        }

        /**
         * Set the title using the custom view {@code customTitleView}.
         * 
         * @param customTitleView
         *            The custom view to use as the title.
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setCustomTitle(View customTitleView) {
            params.f = customTitleView;
            return this;
        }

        /**
         * Set the resource id of the {@link CharSequence} to be displayed in
         * the {@link Dialog}.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setMessage(int messageId) {
            params.g = params.a.getText(messageId);
            return this;
        }

        /**
         * Set the {@link CharSequence} to be displayed in the {@link Dialog}
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setMessage(CharSequence message) {
            params.g = message;
            return this;
        }

        /**
         * Set the resource id of the {@link Drawable} to be used in the title.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setIcon(int drawableId) {
            params.c = drawableId;
            return this;
        }

        /**
         * Set the {@link Drawable} to be used in the title.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setIcon(Drawable icon) {
            params.d = icon;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog
         * is pressed.
         * 
         * @param textId
         *            The resource id of the text to display in the positive
         *            button
         * @param listener
         *            The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setPositiveButton(int textId, final OnClickListener listener) {
            params.h = params.a.getText(textId);
            params.i = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog
         * is pressed.
         * 
         * @param text
         *            The text to display in the positive button
         * @param listener
         *            The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setPositiveButton(CharSequence text, final OnClickListener listener) {
            params.h = text;
            params.i = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog
         * is pressed.
         * 
         * @param textId
         *            The resource id of the text to display in the negative
         *            button
         * @param listener
         *            The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setNegativeButton(int textId, final OnClickListener listener) {
            params.j = params.a.getText(textId);
            params.k = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog
         * is pressed.
         * 
         * @param text
         *            The text to display in the negative button
         * @param listener
         *            The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setNegativeButton(CharSequence text, final OnClickListener listener) {
            params.j = text;
            params.k = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog
         * is pressed.
         * 
         * @param textId
         *            The resource id of the text to display in the neutral
         *            button
         * @param listener
         *            The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setNeutralButton(int textId, final OnClickListener listener) {
            params.l = params.a.getText(textId);
            params.m = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog
         * is pressed.
         * 
         * @param text
         *            The text to display in the neutral button
         * @param listener
         *            The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setNeutralButton(CharSequence text, final OnClickListener listener) {
            params.l = text;
            params.m = listener;
            return this;
        }

        /**
         * Sets whether the dialog is cancelable or not.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setCancelable(boolean cancelable) {
            params.n = cancelable;
            return this;
        }

        /**
         * Sets the callback that will be called if the dialog is canceled.
         * 
         * @see #setCancelable(boolean)
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setOnCancelListener(OnCancelListener onCancelListener) {
            params.o = onCancelListener;
            return this;
        }

        @Override
        public ThemedDialogBuilder setOnKeyListener(OnKeyListener onKeyListener) {
            params.p = onKeyListener;
            return this;
        }

        /**
         * Set a list of items to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         * This should be an array type i.e. R.array.foo
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setItems(int itemsId, final OnClickListener listener) {
            params.q = params.a.getResources().getTextArray(itemsId);
            params.s = listener;
            return this;
        }

        /**
         * Set a list of items to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setItems(CharSequence[] items, final OnClickListener listener) {
            params.q = items;
            params.s = listener;
            return this;
        }

        /**
         * Set a list of items, which are supplied by the given
         * {@link ListAdapter}, to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         * 
         * @param adapter
         *            The {@link ListAdapter} to supply the list of items
         * @param listener
         *            The listener that will be called when an item is clicked.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setAdapter(final ListAdapter adapter, final OnClickListener listener) {
            params.r = adapter;
            params.s = listener;
            return this;
        }

        /**
         * Set a list of items, which are supplied by the given {@link Cursor},
         * to be displayed in the dialog as the content, you will be notified
         * of the selected item via the supplied listener.
         * 
         * @param cursor
         *            The {@link Cursor} to supply the list of items
         * @param listener
         *            The listener that will be called when an item is clicked.
         * @param labelColumn
         *            The column name on the cursor containing the string to
         *            display in the label.
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setCursor(final Cursor cursor, final OnClickListener listener, String labelColumn) {
            params.E = cursor;
            params.F = labelColumn;
            params.s = listener;
            return this;
        }

        /**
         * Set a list of multi-choice items to be displayed in the dialog as
         * the content, you will be notified of the selected item via the
         * supplied listener. This should be an array type, i.e. R.array.foo
         * 
         * @param itemsId
         *            the resource id of an array i.e. R.array.foo
         * @param checkedItems
         *            specifies which items are checked.
         * @param listener
         *            notified when an item on the list is clicked.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         * 
         */
        @Override
        public ThemedDialogBuilder setMultiChoiceItems(int itemsId, boolean[] checkedItems,
                                                       final OnMultiChoiceClickListener listener) {
            params.q = params.a.getResources().getTextArray(itemsId);
            params.D = listener;
            params.z = checkedItems;
            params.A = true;
            return this;
        }

        /**
         * Set a list of multi-choice items to be displayed in the dialog as
         * the content, you will be notified of the selected item via the
         * supplied listener.
         * 
         * @param items
         *            the text of the items to be displayed in the list.
         * @param checkedItems
         *            specifies which items are checked.
         * @param listener
         *            notified when an item on the list is clicked.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         * 
         */
        @Override
        public ThemedDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                                       final OnMultiChoiceClickListener listener) {
            params.q = items;
            params.D = listener;
            params.z = checkedItems;
            params.A = true;
            return this;
        }

        /**
         * Set a list of multi-choice items to be displayed in the dialog as
         * the content, you will be notified of the selected item via the
         * supplied listener.
         * 
         * @param cursor
         *            the cursor used to provide the items.
         * @param isCheckedColumn
         *            specifies the column name on the cursor to use to
         *            determine whether a checkbox is checked or not.
         * @param labelColumn
         *            The column name on the cursor containing the string to
         *            display in the label.
         * @param listener
         *            notified when an item on the list is clicked.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         * 
         */
        @Override
        public ThemedDialogBuilder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn,
                                                       final OnMultiChoiceClickListener listener) {
            params.E = cursor;
            params.D = listener;
            params.G = isCheckedColumn;
            params.F = labelColumn;
            params.A = true;
            return this;
        }

        /**
         * Set a list of single-choice items to be displayed in the dialog as
         * the content, you will be notified of the selected item via the
         * supplied listener. This should be an array type i.e. R.array.foo
         * 
         * @param itemsId
         *            the resource id of an array i.e. R.array.foo
         * @param checkedItem
         *            specifies which item is checked.
         * @param listener
         *            notified when an item on the list is clicked.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setSingleChoiceItems(int itemsId, int checkedItem,
                                                        final OnClickListener listener) {
            params.q = params.a.getResources().getTextArray(itemsId);
            params.s = listener;
            params.C = checkedItem;
            params.B = true;
            return this;
        }

        /**
         * Set a list of single-choice items to be displayed in the dialog as
         * the content, you will be notified of the selected item via the
         * supplied listener.
         * 
         * @param cursor
         *            the cursor to retrieve the items from.
         * @param checkedItem
         *            specifies which item is checked.
         * @param labelColumn
         *            The column name on the cursor containing the string to
         *            display in the label.
         * @param listener
         *            notified when an item on the list is clicked.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
                                                        final OnClickListener listener) {
            params.E = cursor;
            params.s = listener;
            params.C = checkedItem;
            params.F = labelColumn;
            params.B = true;
            return this;
        }

        /**
         * Set a list of single-choice items to be displayed in the dialog as
         * the content, you will be notified of the selected item via the
         * supplied listener.
         * 
         * @param items
         *            the items to be displayed.
         * @param checkedItem
         *            specifies which item is checked.
         * @param listener
         *            notified when an item on the list is clicked.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                                        final OnClickListener listener) {
            params.q = items;
            params.s = listener;
            params.C = checkedItem;
            params.B = true;
            return this;
        }

        /**
         * Set a list of single-choice items to be displayed in the dialog as
         * the content, you will be notified of the selected item via the
         * supplied listener.
         * 
         * @param adapter
         *            The {@link ListAdapter} to supply the list of items
         * @param checkedItem
         *            specifies which item is checked.
         * @param listener
         *            notified when an item on the list is clicked.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setSingleChoiceItems(final ListAdapter adapter, int checkedItem,
                                                        final OnClickListener listener) {
            params.r = adapter;
            params.s = listener;
            params.C = checkedItem;
            params.B = true;
            return this;
        }

        /**
         * Sets a listener to be invoked when an item in the list is selected.
         * 
         * @param listener
         *            The listener to be invoked when an item in the list is
         *            selected.
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setOnItemSelectedListener(final AdapterView.OnItemSelectedListener listener) {
            params.I = listener;
            return this;
        }

        /**
         * Set a custom view to be the contents of the Dialog.
         * 
         * @param view
         *            The view to use as the contents of the Dialog.
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setView(View view) {
            params.t = view;
            params.y = false;
            return this;
        }

        /**
         * Set a custom view to be the contents of the Dialog, specifying the
         * spacing to appear around that view.
         * 
         * @param view
         *            The view to use as the contents of the Dialog.
         * @param viewSpacingLeft
         *            Spacing between the left edge of the view and the dialog
         *            frame
         * @param viewSpacingTop
         *            Spacing between the top edge of the view and the dialog
         *            frame
         * @param viewSpacingRight
         *            Spacing between the right edge of the view and the dialog
         *            frame
         * @param viewSpacingBottom
         *            Spacing between the bottom edge of the view and the dialog
         *            frame
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        public ThemedDialogBuilder setView_2(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight,
                                             int viewSpacingBottom) {
            params.t = view;
            params.y = true;
            params.u = viewSpacingLeft;
            params.v = viewSpacingTop;
            params.w = viewSpacingRight;
            params.x = viewSpacingBottom;
            return this;
        }

        /**
         * Sets the Dialog to use the inverse background, regardless of what the
         * contents is.
         * 
         * @param useInverseBackground
         *            Whether to use the inverse background
         * 
         * @return This Builder object to allow for chaining of calls to set
         *         methods
         */
        @Override
        public ThemedDialogBuilder setInverseBackgroundForced(boolean useInverseBackground) {
            params.H = useInverseBackground;
            return this;
        }

        public ThemedDialogBuilder setRecycleOnMeasureEnabled_2(boolean enabled) {
            params.K = enabled;
            return this;
        }

        /**
         * Creates a {@link AlertDialog} with the arguments supplied to this
         * builder. It does not {@link Dialog#show()} the dialog. This allows
         * the user to do any extra processing before displaying the dialog.
         * Use {@link #show()} if you don't have any other processing to do and
         * want this to be created and displayed.
         */
        @Override
        public AlertDialog create() {
            AlertDialogWrapper dialog = new AlertDialogWrapper(this.params.a);
            params.apply(dialog.mAlert);

            dialog.setCancelable(params.n);
            dialog.setOnCancelListener(params.o);
            if (params.p != null) {
                dialog.setOnKeyListener(params.p);
            }
            return dialog;
        }

        /**
         * Creates a {@link AlertDialog} with the arguments supplied to this
         * builder and {@link Dialog#show()}'s the dialog.
         */
        @Override
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
