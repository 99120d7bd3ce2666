/*
 * Turns the result of an add-scene MTop call into an AddSceneEvent and posts it through
 * AlinkApplication, so the screen reacts in its own event handler rather than in this callback.
 * Both callbacks run the base listener first, which logs the call and, when the response reports
 * success, sets the success flag read here.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.scene.event.AddSceneEvent;

/**
 * Posts an AddSceneEvent under requestCode for every outcome; the add flag is set only when the
 * base class marked success.
 */
public class AddSceneListener extends BaseMTopListener2
{

    public AddSceneListener(int requestCode)
    {
        super(requestCode);
        tag += "MListenerAddScene";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response)
    {
        super.onSuccess(request, response);
        AddSceneEvent event = new AddSceneEvent();
        if (success) {
            event.setAddFlag(true);
        }
        AlinkApplication.postEvent(requestCode, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response)
    {
        super.onFailed(request, response);
        String responseMessage = responseToString(response);
        // A failed add carries the formatted response text, so whoever receives the event can log
        // the reason.
        AddSceneEvent event = new AddSceneEvent(responseMessage);
        AlinkApplication.postEvent(requestCode, event);
    }

    private String responseToString(MTopResponse response){
        String response_message = "";
        if (response != null && response.data != null) {
            // For example, code 500, description "busy" and null data give "500  busy   null";
            // with no response or no data the message stays empty.
            response_message = response.data.code + "  " + response.data.description + "   " + String.valueOf(response.data.data);
        }
        return response_message;
    }
}
