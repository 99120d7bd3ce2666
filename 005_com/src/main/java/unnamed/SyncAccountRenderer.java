/*
 * Renders one list row per music Provider, showing its name and a synced label, and handles taps
 * on that row. Each bind attaches a fresh ProviderActionHandler, which picks one of three flows by
 * provider id and sync flag: an information dialog, an OAuth web page or an unbind confirmation.
 * Dialog buttons and the OAuth exit event send requests through a lazily created ALinkDispatcher.
 * Its success callback flips the provider's sync flag and posts a RefreshEvent.
 */
package unnamed;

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
import com.aliyun.alink.page.soundbox.douglasv2.thirdparty.event.OAuthExitEvent;
import com.aliyun.alink.page.soundbox.douglasv2.thirdparty.fragments.OAuthWebViewFragment;
import com.aliyun.alink.page.soundbox.douglasv2.thirdparty.requests.SyncAccountRequest;
import com.aliyun.alink.page.soundbox.douglasv2.thirdparty.requests.UnbindPartnerAccountRequest;
import com.aliyun.alink.sdk.abus.IChannel;
import com.taobao.login4android.Login;

public class SyncAccountRenderer extends ViewType<Provider> {

    @Override
    public View generateView(Context context, Provider data, ViewGroup parent, IChannel channel) {
        // The row is inflated without being attached so the parent list places it. Its content is
        // then filled by the same updateView used for recycled rows.
        View view = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_listview_item_sync_account, parent, false);
        updateView(context, data, view, channel);
        return view;
    }

    @Override
    public void updateView(Context context, Provider data, View view, IChannel channel) {

        // An unsynced provider clears the status text, which matters for a recycled row that
        // showed the label before.
        if (data.sync) {

            ((TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_sync_status)).setText(AppResources.StringRes.text_soundbox_already_sync);
        } else {
            ((TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_sync_status)).setText(null);
        }
        ((TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_category)).setText(data.getName());
        // A new handler on each bind ties the click to the row's current provider rather than the
        // one the view was first built for.
        view.setOnClickListener(new ProviderActionHandler(data, channel));
    }

    /**
     * One object serves as row click, dialog button and request listener, so a request's result
     * updates the same Provider instance the row shows.
     */
    class ProviderActionHandler implements DialogInterface.OnClickListener,
            View.OnClickListener, ALinkBusiness.IListener {

        private Provider provider;
        private IChannel channel;
        private ALinkDispatcher requester;

        public ProviderActionHandler(Provider provider, IChannel channel) {
            this.provider = provider;
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // Provider id 2 never starts OAuth or unbind here. It gets a dialog that cannot be
            // cancelled, and its only button sends a sync request.
            if (2 == provider.getId()) {
                CustomDialog dialog = new CustomDialog(context);
                dialog.setTitle(AppResources.StringRes.title_soundbox_dialog_xiami);
                dialog.setMessage(AppResources.StringRes.text_soundbox_dialog_xiami);
                dialog.setButton(CustomDialog.BUTTON_POSITIVE,
                        context.getString(AppResources.StringRes.title_soundbox_dialog_xiami_button), this);
                dialog.setCancelable(false);
                dialog.show();
            } else if (!provider.sync) {
                // This object is registered for OAuthExitEvent by the method name string, so
                // renaming onAEventOAuth also means changing this string.
                AlinkApplication.attachListener(channel, this, "onAEventOAuth",
                        OAuthExitEvent.class);
                Bundle bundle = new Bundle();
                // The fragment receives the channel id and the provider's authorisation URL in its
                // bundle.
                bundle.putInt("channel_id", channel.getChannelID());
                bundle.putString("url", provider.getUrl());
                AlinkApplication.postEvent(channel, new PushFragmentEvent(
                        OAuthWebViewFragment.class.getName(), bundle, "oauth"));
            } else {
                CustomDialog dialog = new CustomDialog(context);
                dialog.setTitle(AppResources.StringRes.title_soundbox_dialog_unbind);
                dialog.setMessage(AppResources.StringRes.text_soundbox_dialog_unbind);
                dialog.setButton(CustomDialog.BUTTON_POSITIVE, context.getString(AppResources.StringRes.ok), this);
                // Cancel has no listener, so only OK reaches onClick(DialogInterface, int) and
                // sends the unbind request.
                dialog.setButton(CustomDialog.BUTTON_NEGATIVE,
                        context.getString(AppResources.StringRes.cancel), (DialogInterface.OnClickListener) null);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }

        public void onAEventOAuth(OAuthExitEvent event) {
            /// 授权成功，向sc 发起同步音乐请求
            if (event.success) {
                // Only a successful authorisation sends the sync request, which carries the params
                // returned by the OAuth page, the user id and the favourite channel id.
                SyncAccountRequest request = new SyncAccountRequest().setProvider(
                        provider).setUserId(Login.getUserId())
                        .setChannel(ConfigBridge.musicFavoriteChannelId)
                        .setParams(event.params);
                getRequester().request(request);
            }
            // Detaches whether or not the authorisation succeeded, so each later tap on an
            // unsynced row registers a new listener.
            AlinkApplication.detachListener(channel, this);
        }

        /**
         * Created on first use with this object as listener, then reused for every later request
         * from this row.
         */
        private ALinkDispatcher getRequester() {
            if (null == requester) {

                requester = new ALinkDispatcher(this);
            }
            return this.requester;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {

            /// 取消对虾米音乐的撤销同步
            if (!provider.sync || 2 != provider.getId()) {

                // Flips the flag unless the provider is id 2 and already synced. Id 2 goes from
                // unsynced to synced and stays synced after later successes, while other ids
                // alternate between bound and unbound.
                provider.sync = !provider.sync;
            }
            AlinkApplication.postEvent(channel, new RefreshEvent());
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {

            // Shows the server's error description; the sync flag is left as it was.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, Toast.LENGTH_LONG);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

        /**
         * The which argument is ignored because only positive buttons use this listener. For id 2
         * the request carries a fresh Provider holding just that id instead of the row's object.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {

            if (provider.getId() == 2) {
                Provider tempProvider = new Provider();
                tempProvider.setId(2);
                SyncAccountRequest request = new SyncAccountRequest().setProvider(
                        tempProvider).setChannel(ConfigBridge.musicFavoriteChannelId)
                        .setUserId(Login.getUserId());
                getRequester().request(request);
            } else {
                UnbindPartnerAccountRequest request = new UnbindPartnerAccountRequest().setProvider(provider);
                getRequester().request(request);
            }
        }

    }
}
