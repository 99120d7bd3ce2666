/*
 * Shows one row per third-party music provider with its sync status, and turns a tap into one of
 * three flows. Provider id 2 gets a one-button dialog that sends a sync request. An unsynced
 * provider opens an OAuth web page and syncs once the page reports success. A synced provider gets
 * an unbind confirmation. Each row's click handler also acts as the dialog listener and the
 * request listener. On success it updates the provider's sync flag and posts a refresh event on
 * the row's channel.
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

public class ProviderItemAdapter extends ViewType<Provider> {

    @Override
    public View generateView(Context context, Provider data, ViewGroup parent, IChannel bindChannel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.soundbox_listview_item_sync_account, parent, false);
        updateView(context, data, view, bindChannel);
        return view;
    }

    @Override
    public void updateView(Context context, Provider data, View view, IChannel bindChannel) {
        // Text is set to null when not synced, so a recycled row does not keep the "already
        // synced" label.
        if (data.sync) {
            ((TextView) view.findViewById(R.id.textview_soundbox_sync_status))
                    .setText(R.string.text_soundbox_already_sync);
        } else {
            ((TextView) view.findViewById(R.id.textview_soundbox_sync_status)).setText(null);
        }
        ((TextView) view.findViewById(R.id.textview_soundbox_category)).setText(data.getName());
        // A new handler is attached on every bind, so it always holds the provider this row
        // currently shows.
        view.setOnClickListener(new ProviderClickHandler(data, bindChannel));
    }

    class ProviderClickHandler implements View.OnClickListener, DialogInterface.OnClickListener,
            ALinkBusiness.IListener {
        private Provider provider;
        private IChannel channel;
        private ALinkDispatcher requestSender;

        public ProviderClickHandler(Provider provider, IChannel channel) {
            this.provider = provider;
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // Provider id 2 always takes the dialog path, whatever its sync flag. The dialog
            // cannot be cancelled, so it closes only through its single button.
            if (2 == provider.getId()) {
                ButtonDialog dialog = new ButtonDialog(context);
                dialog.setTitle(R.string.title_soundbox_dialog_xiami);
                dialog.setMessage(R.string.text_soundbox_dialog_xiami);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.title_soundbox_dialog_xiami_button), this);
                dialog.setCancelable(false);
                dialog.show();
            } else if (!provider.sync) {
                // Subscribes this handler by method name for the OAuth exit event before pushing
                // the web page. The string must stay in step with the method below.
                AlinkApplication.attachListener(channel, this, "onAEventOAuth", OAuthExitEvent.class);
                Bundle bundle = new Bundle();
                // The page gets the channel id and the provider's URL through the bundle.
                bundle.putInt("channel_id", channel.getChannelID());
                bundle.putString("url", provider.getUrl());
                AlinkApplication.postEvent(channel, new PushFragmentEvent(OAuthWebViewFragment.class.getName(),
                        bundle, "oauth"));
            } else {
                ButtonDialog dialog = new ButtonDialog(context);
                dialog.setTitle(R.string.title_soundbox_dialog_unbind);
                dialog.setMessage(R.string.text_soundbox_dialog_unbind);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, v.getContext().getString(R.string.ok), this);
                // The negative button has no listener, so cancelling just closes the dialog
                // without a request.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, v.getContext().getString(R.string.cancel), (DialogInterface.OnClickListener) null);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }

        /**
         * Sends a sync request only when OAuth succeeded, with the parameters the page returned.
         * The listener is detached in every case, so a later OAuth result does not reach this
         * handler.
         */
        public void onAEventOAuth(OAuthExitEvent event) {
            if (event.success) {
                SyncAccountRequest request = new SyncAccountRequest()
                        .setProvider(provider)
                        .setUserId(Login.getUserId())
                        .setChannel(DouglasSettings.musicFavoriteChannel)
                        .setParams(event.params);
                getRequestSender().request(request);
            }
            AlinkApplication.detachListener(channel, this);
        }

        /**
         * Created lazily and then reused, so all requests from this row report back to this
         * handler.
         */
        private ALinkDispatcher getRequestSender() {
            if (requestSender == null)
                requestSender = new ALinkDispatcher(this);
            return requestSender;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Flips the sync flag for every provider except id 2 when it is already synced, which
            // stays synced. For example, an unsynced id 2 becomes synced and a synced id 3 becomes
            // unsynced after unbinding.
            if (!provider.sync || 2 != provider.getId()) {
                provider.sync = !provider.sync;
            }
            AlinkApplication.postEvent(channel, new RefreshEvent());
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description,
                    1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

        /**
         * Only positive buttons use this listener. For id 2 it sends a sync for a new Provider
         * object that carries only id 2. Any other provider is unbound.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (provider.getId() == 2) {
                Provider xiami = new Provider();
                xiami.setId(2L);
                SyncAccountRequest request = new SyncAccountRequest()
                        .setProvider(xiami)
                        .setChannel(DouglasSettings.musicFavoriteChannel)
                        .setUserId(Login.getUserId());
                getRequestSender().request(request);
            } else {
                UnbindPartnerAccountRequest request = new UnbindPartnerAccountRequest()
                        .setProvider(provider);
                getRequestSender().request(request);
            }
        }
    }
}
