/*
 * Base for ListView adapters that show a tree of Node objects as a flat list. The full node list
 * is sorted once from the input, and the visible list is filtered from it according to each node's
 * expand state; every position used here indexes the visible list. A row click on a parent node
 * flips its expand state and rebuilds the visible list, while a click on a leaf goes to the
 * child-click listener. Subclasses supply the row view through getConverView, and getView indents
 * it by the node's level.
 */
package com.aliyun.alink.page.home3.scene.adapter.treeadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.aliyun.alink.page.home3.scene.data.Node;

import java.util.List;

import unnamed.SceneNodeUtil;

public abstract class TreeListViewAdapter extends BaseAdapter {

    /**
     * Nodes currently shown; rebuilt from mAllNode whenever expansion changes.
     */
    protected List<Node> mNodes;
    protected Context mContext;
    protected int defaultExpandLevel;//默认展开层级
    /**
     * Every node in sorted order, expanded or not.
     */
    protected List<Node> mAllNode;//全部数据源

    public TreeListViewAdapter(ListView tree, Context context, List<? extends Node> datas,
                               int defaultExpandLevel) {
        mContext = context;
        this.defaultExpandLevel = defaultExpandLevel;
        // Sorting comes first because the visible filter works on the sorted list.
        mAllNode = SceneNodeUtil.getSortedNodes(datas, defaultExpandLevel);
        mNodes = SceneNodeUtil.filterVisiableNode(mAllNode);
        // Replaces any item click listener already set on this ListView.
        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
            }
        });
    }

    /**
     * 重置节点数据
     */
    public void resetNodeData(List<? extends Node> datas) {
        // Rebuilds both lists from new data but does not notify; the caller must refresh the view.
        mAllNode = SceneNodeUtil.getSortedNodes(datas, defaultExpandLevel);
        mNodes = SceneNodeUtil.filterVisiableNode(mAllNode);
    }

    public void refreshData() {
        // Use after changing expand flags on nodes directly, to recompute what is shown.
        mNodes = SceneNodeUtil.filterVisiableNode(mAllNode);
        notifyDataSetChanged();
    }

    /**
     * 展开或关闭Node事件响应
     */
    public void expandOrCollapse(int position) {
        Node n = mNodes.get(position);
        // Guards against a null entry in the list.
        if (n != null) {//排除传入参数错误异常
            if (!n.isLeaf()) {
                // Flipping the flag alone changes nothing on screen until the visible list is
                // rebuilt below.
                n.isExpand = !n.isExpand;
                // Called before mNodes is rebuilt, so position still refers to the list as it was
                // at the click.
                onParentNodeExpandChanged(n.isExpand, position);
                mNodes = SceneNodeUtil.filterVisiableNode(mAllNode);
                notifyDataSetChanged();// 更新显示
            } else {
                // Leaf clicks go only to the child listener; with no listener set, the click is
                // ignored.
                if (onTreeChildNodeClickListener != null) {
                    onTreeChildNodeClickListener.onClick(mNodes.get(position), position);
                }
            }

        }
    }

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public interface OnTreeChildNodeClickListener {
        void onClick(Node node, int position);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public void setOnTreeChildNodeClickListener(OnTreeChildNodeClickListener onTreeChildNodeClickListener) {
        this.onTreeChildNodeClickListener = onTreeChildNodeClickListener;
    }

    /**
     * Registered through its setter, but no click path in this class calls it.
     */
    protected OnTreeNodeClickListener onTreeNodeClickListener;
    /**
     * Called for leaf clicks from expandOrCollapse.
     */
    protected OnTreeChildNodeClickListener onTreeChildNodeClickListener;

    public abstract void onParentNodeExpandChanged(boolean isExpand, int position);

    @Override
    public int getCount() {
        return mNodes == null ? 0 : mNodes.size();
    }

    protected List<Node> getVisiableNodes() {
        return mNodes;
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Node node = mNodes.get(position);
        convertView = getConverView(node, convertView, parent, position);
        // 设置内边距
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConverView(Node node, View convertView, ViewGroup parent, int position);

}
