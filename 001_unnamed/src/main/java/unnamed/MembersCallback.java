/*
 * Adapts the members callback for TribeServiceImpl by forwarding errors and progress to the
 * caller's callback when there is one.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

class MembersCallback implements IWxCallback{
  final TribeServiceImpl owner;
  final  IWxCallback callback;
  MembersCallback(TribeServiceImpl owner,IWxCallback callback) {
    this.owner = owner;
    this.callback=callback;
  }

  @Override
  public void onError(int i, String s) {
    if(callback!=null){
      callback.onError(i,s);
    }
  }

  @Override
  public void onProgress(int i) {
    if(callback!=null){
      callback.onProgress(i);
    }
  }

  @Override
  public void onSuccess(Object... objects) {
    if(callback!=null){
      // Only the first result is passed on, cast to List. The SDK must deliver at least one
      // argument of that type, or this throws.
      List list= (List) objects[0];
      callback.onSuccess(list);
    }
  }
}
