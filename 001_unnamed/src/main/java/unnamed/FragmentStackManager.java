/*
 * Keeps an activity's fragment transactions in step with a stack of fragment tags. addFragment and
 * pushFragment commit a transaction at once. The first fragment, added while the stack is empty,
 * gets no animation and no back-stack entry, and its tag becomes the root. Later fragments are
 * animated and recorded under their tag. onBackStackChanged, registered in the constructor,
 * rebuilds everything above the root from the FragmentManager's back stack, and the tags are saved
 * to and restored from a Bundle.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Stack;

public class FragmentStackManager implements FragmentManager.OnBackStackChangedListener{

    protected FragmentManager fragmentManager;
    protected Stack<String> tagStack;
    protected Activity activity;
    public FragmentStackManager(Activity activity){
        this.activity = activity;
        fragmentManager = activity.getFragmentManager();
        tagStack = new Stack<String>();
        fragmentManager.addOnBackStackChangedListener(this);
    }

    public void addFragment(int id,String clsName,Bundle args,String tag){
        if(TextUtils.isEmpty(tag)){
            // A null or empty tag throws, because the tag names both the fragment and its
            // back-stack entry.
            throw new RuntimeException("can not push fragment, fragment invalid or tag invalid");
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!tagStack.isEmpty()) {
            transaction.setCustomAnimations(
                    AppResources3.ResourceSetB.q,
                    AppResources3.ResourceSetB.s,
                    AppResources3.ResourceSetB.p,
                    AppResources3.ResourceSetB.t);
        }
        // add keeps the current fragment in the container under the new one; pushFragment uses
        // replace instead.
        transaction.add(id, Fragment.instantiate(activity, clsName, args), tag);
        if (!tagStack.isEmpty()) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        // Running the transaction at once triggers the back-stack listener before this method
        // returns, so tagStack is already current for the next call.
        fragmentManager.executePendingTransactions();

        // Only the root tag is pushed here; later tags enter through onBackStackChanged.
        if (tagStack.isEmpty()) tagStack.push(tag);

    }
    public void pushFragment(int id,String clsName,Bundle args,String tag){
        if(TextUtils.isEmpty(tag)){
            throw new RuntimeException("can not push fragment, fragment invalid or tag invalid");
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!tagStack.isEmpty()) {
            transaction.setCustomAnimations(
                    AppResources3.ResourceSetB.q,
                    AppResources3.ResourceSetB.s,
                    AppResources3.ResourceSetB.p,
                    AppResources3.ResourceSetB.t);
        }
        transaction.replace(id, Fragment.instantiate(activity, clsName, args), tag);
        if (!tagStack.isEmpty()) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();

        if (tagStack.isEmpty()) tagStack.push(tag);

    }

    public void popFragment(){
        // popBackStackImmediate returns false when the back stack is empty, that is when only the
        // root is showing, and the activity is then finished.
        if(!fragmentManager.popBackStackImmediate()){
            this.activity.finish();
        }
    }



    @Override
    public void onBackStackChanged() {
        // rebuild the tag stack from the root tag and the back stack entries
        while(tagStack.size()>1){
            tagStack.pop();
        }
        // Entries are pushed oldest first, so root A with entries B and C gives the stack A, B, C.
        for(int i = 0;i < fragmentManager.getBackStackEntryCount();i++){
            tagStack.push(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    public void onSaveInstanceState(Bundle bundle){

        if(bundle!=null && tagStack!=null){
            // Saved bottom to top under "alink_fragment_tags", so onRestoreInstance pushes the
            // tags back in the same order.
            bundle.putStringArray("alink_fragment_tags",tagStack.toArray(new String[0]));
        }
    }
    public void onRestoreInstance(Bundle bundle){
        if(bundle!=null && tagStack!=null){
            String[] tags = bundle.getStringArray("alink_fragment_tags");
            for (String tag: tags
                 ) {
                tagStack.push(tag);
            }
        }

    }
}
