/*
 * Applies a CategoryChangedEvent to a CollectionFragment through that class's static accessors.
 * When the event's index differs from the current tag index, it stores the new index, retitles the
 * fragment and points its GetCollectionListByTagRequest at the chosen tag's code. It then
 * refreshes the data.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.thomas.discovery.event.CategoryChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionFragment;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.GetCollectionListByTagRequest;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Tag;

public class CategoryChangeRunnable implements Runnable{
    final CollectionFragment fragment;
    final CategoryChangedEvent event;
    public CategoryChangeRunnable(CollectionFragment fragment,CategoryChangedEvent event){
        this.fragment = fragment;
        this.event = event;
    }
    @Override
    public void run() {
        // The same index means no change, so nothing is fetched again.
        if(CollectionFragment.getTagIndexOf(fragment)!=event.index){
            CollectionFragment.setTagIndexOf(fragment,event.index);
            if(CollectionFragment.getTagsOf(fragment)!=null&&CollectionFragment.getTagsOf(fragment).size()>0) {
                // Reads back the index just stored, which must lie within the tags list or get
                // throws.
                Tag tag = (Tag) CollectionFragment.getTagsOf(fragment).get(CollectionFragment.getTagIndexOf(fragment));
                // The title is "provider-tag" when a provider is set, so provider A with tag B
                // gives "A-B"; without a provider it is just the tag name.
                String title = CollectionFragment.getProviderOf(fragment) == null ? "" : (CollectionFragment.getProviderOf(fragment).getName() + "-");
                title += tag.getName();
                CollectionFragment.setTitleOf(fragment,title, true);
                ((GetCollectionListByTagRequest)CollectionFragment.getRequestOf(fragment)).setTagCode(tag.code);
            }

            CollectionFragment.refreshData(fragment);
        }
    }
}
