package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zalnolio.smartsdk.utils.ViewTreeWalker;
import com.zalnolio.smartsdk.utils.ViewTreeWalker.ViewVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that provides a {@link #findViewsOfType(ViewGroup, Class)} method that recursively finds all
 * Views of a specific type in a given ViewGroup. 
 */
public final class ViewFinder {
    
    /**
     * Finds all the Views inside a given {@link ViewGroup} by type.
     * @param <T> Target View type.
     * @param viewGroup The viewGroup to search for Views.
     * @param viewType THe class of the View type being searched.
     * @return A list for every View of type {@code T} contained in {@param viewGroup}.
     */
    public <T extends View> List<T> findViewsOfType(ViewGroup viewGroup, Class<T> viewType) {
        // ViewCollector is an inner class, so it needs this ViewFinder instance.
        ViewCollector<T> collector = new ViewCollector<T>(viewType);
        // Every visited view is offered to the collector; ViewTreeWalker decides which views are
        // visited.
        ViewTreeWalker.create(collector).traverse(viewGroup);
        
        return collector.getViews();
    }    
    
    /**
     * Collects every View of specific type that's found while traversing a view hierarchy. 
     * @param <T> Target View type.
     */
    class ViewCollector<T extends View> implements ViewVisitor {
        private final Class<T> viewType;
        private final List<T> views;
        
        /**
         * Creates a new instance that will acummulate any views of the given type found. 
         * @param viewType The class of the view type.
         */
        private ViewCollector(Class<T> viewType) {
            this.viewType = viewType;
            this.views = new ArrayList<T>();
        }
        
        @Override
        public void visit(View view) {
            // isInstance also accepts subclasses of viewType and rejects null, so the cast below
            // cannot fail.
            if (viewType.isInstance(view)) {
                views.add(viewType.cast(view));
            }
        }
    
        /**
         * Gets every view of type {@code T} found in a view hierarchy.
         * @return every view of type {@code T} found in a view hierarchy.
         */
        public List<T> getViews() {
            // Returns the collector's own list, not a copy.
            return views;
        }
    }   
}
