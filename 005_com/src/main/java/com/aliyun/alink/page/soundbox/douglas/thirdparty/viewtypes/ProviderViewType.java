/*
 * Binds each third-party account provider to a list row that shows its name and a synced label,
 * and turns a tap into one of three flows. For provider id 2, a notice dialog leads to a sync
 * request. For other unsynced providers, a web login fragment is pushed, and its exit event
 * triggers a sync request. For synced providers, a confirmation dialog leads to an unbind request.
 * Each request reports back to the row's handler, which flips the provider's sync flag on success
 * and posts a refresh event on its channel.
 */
package com.aliyun.alink.page.soundbox.douglas.thirdparty.viewtypes;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.thirdparty.event.OAuthExitEvent;
import com.aliyun.alink.page.soundbox.douglas.thirdparty.fragments.OAuthWebViewFragment;
import com.aliyun.alink.page.soundbox.douglas.thirdparty.requests.SyncAccountRequest;
import com.aliyun.alink.page.soundbox.douglas.thirdparty.requests.UnbindPartnerAccountRequest;
import com.aliyun.alink.sdk.abus.IChannel;
import com.taobao.login4android.Login;

import unnamed.ButtonDialog;
import unnamed.DeviceHolder;
import unnamed.ALinkDispatcher;
import unnamed.ResourceIds;
import unnamed.ViewType;

public class ProviderViewType extends ViewType<Provider> {

    /**
     * Shared by every handler this view type creates, so at most one of them listens for the web
     * login exit at a time; a newer tap replaces the older listener.
     */
    private ProviderItemClickHandler oauthHandler;

    @Override
    public View generateView(Context context, Provider object, ViewGroup viewGroup, IChannel c) {
        View convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.soundbox_listview_item_sync_account, viewGroup, false);
        updateView(context, object, convertView, c);
        return convertView;
    }

    @Override
    public void updateView(Context context, Provider model, View convertView, IChannel c) {
        // Unsynced rows clear the status label, so only synced rows show the synced text.
        if (!model.sync) {
            ((TextView)convertView.findViewById(ResourceIds.id.textview_soundbox_sync_status)).setText(null);
        } else {
            ((TextView) convertView.findViewById(ResourceIds.id.textview_soundbox_sync_status)).setText(ResourceIds.string.text_soundbox_already_sync);
        }

        ((TextView)convertView.findViewById(ResourceIds.id.textview_soundbox_category)).setText(model.getName());

        // A new handler is bound on every update, so a tap always acts on the model this row
        // currently shows.
        convertView.setOnClickListener(new ProviderItemClickHandler(model, c));
    }

    class ProviderItemClickHandler implements DialogInterface.OnClickListener, View.OnClickListener, ALinkBusiness.IListener {
        private Provider provider;
        private IChannel channel;

        public ProviderItemClickHandler(Provider provider, IChannel channel) {
            this.provider = provider;
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            final Context context = v.getContext();

            // 对于虾米音乐，和其他的不太一样
            if (2L == provider.getId()) {
                // Provider id 2 skips the web login. Its dialog has only a positive button and
                // cannot be cancelled, so the user must confirm, and the dialog callback below
                // then sends the sync request.
                ButtonDialog dialog = new ButtonDialog(context);
                dialog.setTitle(ResourceIds.string.title_soundbox_dialog_xiami);
                dialog.setMessage(ResourceIds.string.text_soundbox_dialog_xiami);
                dialog.setButton(-1, context.getString(ResourceIds.string.title_soundbox_dialog_xiami_button),this);
                dialog.setCancelable(false);
                dialog.show();
                return;
            }

            if (!provider.sync) {
                // 显示OAuthWebViewFragment, dropping a listener left by an earlier web login
                if (oauthHandler != null) {
                    AlinkApplication.detachListener(oauthHandler.channel, oauthHandler);
                }
                oauthHandler = this;
                // The method name string must match onOAuthExitEvent below. The bundle hands this
                // channel's id and the provider's login url to the pushed fragment.
                AlinkApplication.attachListener(channel, this, "onOAuthExitEvent", OAuthExitEvent.class);
                Bundle bundle = new Bundle();
                bundle.putInt("channel_id", channel.getChannelID());
                bundle.putString("url", provider.getUrl());
                AlinkApplication.postEvent(channel, new PushFragmentEvent(OAuthWebViewFragment.class.getName(), bundle, "oauth"));
            } else {
                final ButtonDialog dialog = new ButtonDialog(context);
                dialog.setTitle(ResourceIds.string.title_soundbox_dialog_unbind);
                dialog.setMessage(ResourceIds.string.text_soundbox_dialog_unbind);
                dialog.setButton(-1, context.getString(ResourceIds.string.ok), this);
                // -1 and -2 are the positive and negative button ids; the negative button has no
                // listener and only closes the dialog.
                dialog.setButton(-2, context.getString(ResourceIds.string.cancel), (DialogInterface.OnClickListener) null);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }

        /**
         * On success, the params returned by the login page are forwarded with the current user
         * and the favorite channel. The listener is detached in both cases, so one login yields at
         * most one request. The shared field is cleared only if no newer tap has replaced this
         * handler.
         */
        public void onOAuthExitEvent(final OAuthExitEvent event) {
            if (event.success) {
                SyncAccountRequest request = new SyncAccountRequest()
                        .setProvider(provider)
                        .setUserId(Login.getUserId())
                        .setChannel(DeviceHolder.getInstance().getFavoriteChannel())
                        .setParams(event.params);
                getRequester().request(request);
            }
            AlinkApplication.detachListener(channel, this);
            if (oauthHandler == this) {
                oauthHandler = null;
            }
        }

        private ALinkDispatcher dispatcher;
        /**
         * Creates one dispatcher per handler on first use, with this handler as its listener, so
         * every request from this row reports to onSuccess or onFailed.
         */
        private ALinkDispatcher getRequester() {
            if (dispatcher == null) {
                dispatcher = new ALinkDispatcher(this);
            }
            return dispatcher;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // 已同步的虾米不切换状态
            if (!(provider.sync && 2L == provider.getId())) {
                // Example: an unsynced provider 5 becomes synced after its sync request and
                // unsynced again after its unbind request. A synced provider 2 stays synced when
                // its dialog sends another sync request.
                provider.sync = !provider.sync;
            }
            AlinkApplication.postEvent(channel, new RefreshEvent());
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the response's result description as a long toast and leaves the sync flag
            // unchanged.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, Toast.LENGTH_LONG);
        }
        @Override
        public boolean needUISafety() {
            return true;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The positive button of either dialog lands here. Provider 2 gets a sync request
            // built from a fresh Provider carrying only id 2 and no login params; any other
            // provider gets an unbind request.
            if (provider.getId() == 2L) {
                Provider xmlyProvider = new Provider();
                xmlyProvider.setId(2L);
                SyncAccountRequest request = new SyncAccountRequest()
                        .setProvider(xmlyProvider)
                        .setChannel(DeviceHolder.getInstance().getFavoriteChannel())
                        .setUserId(Login.getUserId());
                getRequester().request(request);
            } else {
                UnbindPartnerAccountRequest request = new UnbindPartnerAccountRequest().setProvider(provider);
                getRequester().request(request);
            }
        }
    }
}
