/*
 * Renders one provider row with its name and a synced label, and attaches a click handler that
 * runs one of three account flows. Provider id 2 gets a confirm dialog and is then synced
 * directly. An unsynced provider opens an OAuth web page and, when an OAuthExitEvent arrives,
 * sends a SyncAccountRequest with the returned parameters. A synced provider gets a confirm dialog
 * and is then unbound. Each handler is also its own request listener: a success flips
 * provider.sync and posts a RefreshEvent, and a failure shows a toast.
 */
package com.aliyun.alink.page.soundbox.thirdparty.viewtypes;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.DougActivity;
import com.aliyun.alink.page.soundbox.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thirdparty.event.OAuthExitEvent;
import com.aliyun.alink.page.soundbox.thirdparty.fragments.OAuthWebViewFragment;
import com.aliyun.alink.page.soundbox.thirdparty.requests.SyncAccountRequest;
import com.aliyun.alink.page.soundbox.thirdparty.requests.UnbindPartnerAccountRequest;
import com.taobao.login4android.Login;

import unnamed.DeviceHolder;
import unnamed.ALinkDispatcher;
import unnamed.ViewType;
import com.aliyun.alink.sdk.abus.IChannel;
import unnamed.ButtonDialog;

public class ProviderViewType extends ViewType<Provider> {

    /**
     * Shared by every row's handler, this holds the one handler currently subscribed to
     * OAuthExitEvent, so only one web login waits for a result at a time; it is cleared when that
     * handler receives its event.
     */
    private ProviderClickListener oauthListener;

    @Override
    public View generateView(Context context, Provider provider, ViewGroup parent, IChannel page) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_oauth, parent, false);
        updateView(context, provider, view, page);
        return view;
    }

    @Override
    public void updateView(Context context, Provider provider, View view, IChannel page) {
        // The label is set in both branches because updateView runs on reused row views, so a row
        // whose provider is no longer synced must lose the old text.
        if (provider.sync) {
            ((TextView) view.findViewById(R.id.txtSync)).setText(R.string.synced);
        } else {
            ((TextView) view.findViewById(R.id.txtSync)).setText((CharSequence) null);
        }
        ((TextView) view.findViewById(R.id.title)).setText(provider.getName());
        // A new handler is made on each bind so it always refers to the provider and page this row
        // shows now.
        view.setOnClickListener(new ProviderClickListener(provider, page));
    }

    /**
     * One object serves as row click handler, dialog button handler and request callback, so the
     * same provider and page are used from the tap through to the response.
     */
    class ProviderClickListener implements DialogInterface.OnClickListener, View.OnClickListener, ALinkBusiness.IListener {
        private Provider provider;
        private IChannel page;

        public ProviderClickListener(Provider provider, IChannel page) {
            this.provider = provider;
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            final Context context = v.getContext();
            // 直接同步
            if (2 == provider.getId()) {
                ButtonDialog dlg = new ButtonDialog(context);
                dlg.setTitle(R.string.oauth_title);
                dlg.setMessage(R.string.oauth_title_message);
                dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.__ok), this);
                dlg.setCancelable(false);
                dlg.show();
            }
            // 未同步
            else if (!provider.sync) {
                // regist listener, dropping one left by an earlier web login
                if (oauthListener != null) {
                    // The old handler is detached from its own page, which may differ from this
                    // row's page, before this handler takes its place.
                    AlinkApplication.detachListener(oauthListener.page, oauthListener);
                }
                oauthListener = this;
                // The callback method is named by a string, so that string must keep matching
                // onOAuthExitEvent below.
                AlinkApplication.attachListener(page, this, "onOAuthExitEvent", OAuthExitEvent.class);

                Bundle bundle = new Bundle();
                // The web fragment receives the page's channel id and the provider's url under
                // "channel_id" and "url", and it is pushed with the "oauth" tag.
                bundle.putInt("channel_id", page.getChannelID());
                bundle.putString("url", provider.getUrl());
                AlinkApplication.postEvent(page, new PushFragmentEvent(OAuthWebViewFragment.class.getName(), bundle, "oauth"));
            }
            // 已同步，取消同步
            else {
                ButtonDialog dlg = new ButtonDialog(context);
                dlg.setTitle(R.string.cancel_oauth_title);
                dlg.setMessage(R.string.cancel_oauth_message);
                dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.unsync), this);
                dlg.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.__cancel), (DialogInterface.OnClickListener) null);
                dlg.setCanceledOnTouchOutside(true);
                dlg.show();
            }
        }

        // 授权请求返回
        public void onOAuthExitEvent(OAuthExitEvent event) {
            // When success is false no request is sent, but the handler still unsubscribes below.
            if (event.success) {
                // 同步
                SyncAccountRequest syncAccountRequest = new SyncAccountRequest()
                        .setProvider(provider)
                        .setUserId(Login.getUserId())
                        .setChannel(DeviceHolder.getInstance().getFavoriteChannel())
                        .setParams(event.params);
                getRequester().request(syncAccountRequest);
            }
            AlinkApplication.detachListener(page, this);
            // The field is cleared only if it still points here, so a newer handler that replaced
            // this one stays registered.
            if (oauthListener == this) {
                oauthListener = null;
            }
        }

        private ALinkDispatcher requester;
        /**
         * The dispatcher is created on first use with this handler as its listener, so onSuccess
         * and onFailed below receive the responses to every request this handler sends.
         */
        private ALinkDispatcher getRequester() {
            if (requester == null) {
                requester = new ALinkDispatcher(this);
            }
            return requester;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Trace: for provider id 2 the flag only goes from false to true, and a repeat sync
            // leaves it true. For any other provider each success flips it: false to true after a
            // sync, true to false after an unbind.
            if (!provider.sync || 2 != provider.getId()) {
                provider.sync = !provider.sync;
            }
            AlinkApplication.postEvent(page, new RefreshEvent());
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // The toast uses page as its context when page is a Context, and the application
            // instance otherwise; its text is the response result's description.
            DougActivity.getToast().toast(page instanceof Context ? (Context) page : AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 同步
            if (2 == provider.getId()) {
                // 直接同步
                Provider syncAccountRequest = new Provider();
                // Only the id is set on this fresh Provider, and the id is all setProvider reads.
                // Unlike the OAuth path, no oauthParams are sent.
                syncAccountRequest.setId(2L);
                SyncAccountRequest cloudMusicSyncRequest = new SyncAccountRequest()
                        .setProvider(syncAccountRequest)
                        .setChannel(DeviceHolder.getInstance().getFavoriteChannel())
                        .setUserId(Login.getUserId());
                getRequester().request(cloudMusicSyncRequest);
            } else {
                // This branch is reached only from the unsync dialog, because the other dialog
                // with this listener is shown only for provider id 2.
                UnbindPartnerAccountRequest unbindPartnerAccountRequest = new UnbindPartnerAccountRequest().setProvider(provider);
                getRequester().request(unbindPartnerAccountRequest);
            }
        }

    }
}
