/*
 * Shows one row per third party account provider, with its name and whether it is synced, and
 * handles taps that bind, unbind or resync the account. Each updateView installs a new
 * ProviderClickListener, which serves as row click handler, dialog button handler and request
 * callback at once. Unsynced providers go through an OAuth page whose exit event triggers a sync
 * request; synced ones get an unbind dialog; provider id 2 gets a resync dialog. Any successful
 * request updates the provider's sync flag and posts a RefreshEvent on the channel so the list
 * redraws.
 */
package unnamed;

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
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglasv2.thirdparty.event.OAuthExitEvent;
import com.aliyun.alink.page.soundbox.douglasv2.thirdparty.fragments.OAuthWebViewFragment;
import com.aliyun.alink.page.soundbox.douglasv2.thirdparty.requests.SyncAccountRequest;
import com.aliyun.alink.page.soundbox.douglasv2.thirdparty.requests.UnbindPartnerAccountRequest;
import com.aliyun.alink.sdk.abus.IChannel;
import com.taobao.login4android.Login;

public class ProviderItemBinder extends ViewType<Provider> {

    @Override
    public View generateView(Context context, Provider data, ViewGroup container, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(R.layout.soundbox_listview_item_sync_account, container, false);
        // generateView binds through updateView, so both paths fill the row the same way.
        updateView(context, data, view, channel);
        return view;
    }

    @Override
    public void updateView(Context context, Provider data, View view, IChannel channel) {
        // An unsynced provider clears the status text, so a reused row does not keep a previous
        // provider's label.
        if (data.sync) {
            ((TextView) view.findViewById(R.id.textview_soundbox_sync_status)).setText(R.string.text_soundbox_already_sync);
        } else {
            ((TextView) view.findViewById(R.id.textview_soundbox_sync_status)).setText(null);
        }
        ((TextView) view.findViewById(R.id.textview_soundbox_category)).setText(data.getName());
        view.setOnClickListener(new ProviderItemBinder.ProviderClickListener(data, channel));
    }

    /**
     * Holds the provider and channel of one row; its requester is created on first use and reused
     * for later requests.
     */
    class ProviderClickListener implements DialogInterface.OnClickListener, View.OnClickListener, ALinkBusiness.IListener {

        private ALinkDispatcher requester;
        private Provider provider;
        private IChannel channel;

        public ProviderClickListener(Provider provider, IChannel channel) {
            this.provider = provider;
            this.channel = channel;
        }


        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // provider 2 is synced again on confirm instead of going through OAuth or unbinding
            if (2L == provider.getId()) {
                ButtonDialog dialog = new ButtonDialog(context);
                dialog.setTitle(R.string.title_soundbox_dialog_xiami);
                dialog.setMessage(R.string.text_soundbox_dialog_xiami);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.title_soundbox_dialog_xiami_button), this);
                dialog.setCancelable(false);
                dialog.show();
            } else if (!provider.sync) {
                // The listener is attached before the OAuth page is pushed so its exit event
                // reaches onAEventOAuth.
                AlinkApplication.attachListener(channel, this, "onAEventOAuth", OAuthExitEvent.class);
                Bundle bundle = new Bundle();
                bundle.putInt("channel_id", channel.getChannelID());
                bundle.putString("url", provider.getUrl());
                PushFragmentEvent event = new PushFragmentEvent(OAuthWebViewFragment.class.getName(), bundle, "oauth");
                AlinkApplication.postEvent(channel, event);
            } else {
                ButtonDialog dialog = new ButtonDialog(context);
                dialog.setTitle(R.string.title_soundbox_dialog_unbind);
                dialog.setMessage(R.string.text_soundbox_dialog_unbind);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), this);
                // Cancel has no listener, so only the positive button of either dialog reaches
                // onClick(DialogInterface, int).
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }

        /**
         * A failed or cancelled OAuth sends nothing, and the listener is detached in every case so
         * it reacts to one exit event per attach.
         */
        public void onAEventOAuth(OAuthExitEvent event) {
            if (event.success) {
                SyncAccountRequest request = new SyncAccountRequest().setProvider(provider)
                        .setUserId(Login.getUserId())
                        .setChannel(DouglasSettings.musicFavoriteChannel).setParams(event.params);
                getRequester().request(request);
            }
            AlinkApplication.detachListener(channel, this);
        }

        private ALinkDispatcher getRequester() {
            if (requester == null) {
                requester = new ALinkDispatcher(this);
            }
            return requester;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Provider 2 can only become synced and is never flipped back; every other provider
            // toggles, e.g. synced after OAuth, unsynced after unbind.
            if (!provider.sync || 2L != provider.getId()) {
                provider.sync = !provider.sync;
            }
            AlinkApplication.postEvent(channel, new RefreshEvent());
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (provider.getId() == 2L) {
                // The resync request is built from a new Provider holding only id 2, not from the
                // row's provider object.
                Provider aliyunProvider = new Provider();
                aliyunProvider.setId(2L);
                SyncAccountRequest request = new SyncAccountRequest().setProvider(aliyunProvider)
                        .setChannel(DouglasSettings.musicFavoriteChannel)
                        .setUserId(Login.getUserId());
                getRequester().request(request);
            } else {
                UnbindPartnerAccountRequest request = new UnbindPartnerAccountRequest().setProvider(provider);
                getRequester().request(request);
            }
        }
    }

}
