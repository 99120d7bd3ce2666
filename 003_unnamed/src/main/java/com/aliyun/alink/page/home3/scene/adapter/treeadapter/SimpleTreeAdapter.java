/*
 * Shows a device tree in a ListView: root rows are devices with logo, name and an expand arrow,
 * and child rows show an instruction name and value. Nodes are flattened by the base class, and
 * each position maps to view type 0 for a root or 1 for anything else, with separate holders per
 * type. The setter methods take a position in the visible list, cast that node to DeviceNode and
 * change its fields; setChildNodeValue and resetInstrctionNodeValue then refresh the list. Root
 * rows keep the image-load ticket in the logo view's tag, so the load for a reused row is
 * cancelled before a new one starts.
 */
package com.aliyun.alink.page.home3.scene.adapter.treeadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.scene.data.DeviceNode;
import com.aliyun.alink.page.home3.scene.data.Node;
import com.aliyun.alink.page.home3.scene.data.SwitchNode;

import java.util.List;

import unnamed.ImageTicket;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.R;

/**
 * 用来展示设备以及设备属性列表
 */
public class SimpleTreeAdapter extends TreeListViewAdapter {

    /**
     * Sorting, visibility filtering and the row click handler are all set up by the base
     * constructor.
     */
    public SimpleTreeAdapter(ListView tree, Context context, List<DeviceNode> datas,
                             int defaultExpandLevel) {
        super(tree, context, datas, defaultExpandLevel);
    }


    /**
     * Holder for device rows, kept in the row view's tag.
     */
    class RootViewHolder {
        TextView nameText;//设备名称
        ImageView logoImage;//设备图标
        ImageView expandIcon;//Expand方向的图标
    }

    /**
     * Holder for instruction rows, kept in the row view's tag.
     */
    class ChildViewHolder {
        TextView instructionNameText;//指令的名称
        TextView instructionValueText;//指令的值
    }

    @Override
    public int getItemViewType(int position) {
        // Only roots count as type 0, so any non-root node, at any depth, uses the child layout.
        return mNodes.get(position).isRoot() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // With two types declared, the ListView hands back only a view of the same type, so the
        // tag cast in getConverView matches.
        return 2;
    }

    /**
     * 设置属性节点的参数值
     *
     * @param paramValue 参数值
     */
    public void setChildNodeValue(int position, String paramValue) {
        // The position indexes the visible list, which changes when nodes expand or collapse.
        List<Node> deviceNodes = getVisiableNodes();
        // Assumes every node in the tree is a DeviceNode; any other Node subclass throws here.
        DeviceNode node = (DeviceNode) deviceNodes.get(position);
        node.value = paramValue;
        notifyDataSetChanged();
    }

    /**
     * 若父节点的首个子节点为开关节点，设置其instructionValue
     */
    public void setSwitchPropOn(int position, String instructionValue) {
        // Uses the clicked node only to find its parent device.
        DeviceNode node = (DeviceNode) getVisiableNodes().get(position);
        DeviceNode rootNode = (DeviceNode) node.parent;
        // Only the first child is checked, and its exact class must be SwitchNode; this method
        // does not refresh the list, so the change shows on the next notify.
        if (rootNode.children != null
                && rootNode.children.size() > 0
                && rootNode.children.get(0).getClass() == SwitchNode.class) {
            ((DeviceNode) rootNode.children.get(0)).instructionValue = instructionValue;
        }
    }

    /**
     * @param RWStatus 如果是switch且不为"1",则将父节点下所有子节点的InstructionValue置空
     */
    public void resetInstrctionNodeValue(int position, String instructionValue, String RWStatus) {
        List<Node> deviceNodes = getVisiableNodes();
        DeviceNode node = (DeviceNode) deviceNodes.get(position);
        // Set before the switch check so the node carries the new value in every case.
        node.instructionValue = instructionValue;
        // Exact class match, so only a plain SwitchNode takes the clearing branch.
        if (node.getClass() == SwitchNode.class) {
            DeviceNode rootNode = (DeviceNode) node.parent;
            // A status of "1" keeps the sibling values; any other value, null included, clears the
            // parent's child instruction values.
            if (!"1".equals(RWStatus)) {
                rootNode.cleatChildNodeInstrctionValue();
            }
        }

        // Assigned again after the optional clear, so this node keeps the new value whatever the
        // clear did to it.
        node.instructionValue = instructionValue;
        notifyDataSetChanged();
    }

    @Override
    public View getConverView(Node node,
                              View convertView, ViewGroup parent, final int position) {
        ChildViewHolder childViewHolder = null;
        RootViewHolder rootViewHolder = null;
        // Decides the layout and holder type; with convertView matching this type, the tag cast
        // below fits.
        int viewType = getItemViewType(position);
        if (convertView == null) {
            if (viewType == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.scene_tree_root_item, parent, false);
                rootViewHolder = new RootViewHolder();
                rootViewHolder.nameText = (TextView) convertView.findViewById(R.id.nameView);
                rootViewHolder.logoImage = (ImageView) convertView.findViewById(R.id.logoView);
                rootViewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.expandIcon);
                convertView.setTag(rootViewHolder);
            } else if (viewType == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.scene_tree_child_item, parent, false);
                childViewHolder = new ChildViewHolder();
                childViewHolder.instructionNameText = (TextView) convertView.findViewById(R.id.instructionNameText);
                childViewHolder.instructionValueText = (TextView) convertView.findViewById(R.id.instructionValueText);
                convertView.setTag(childViewHolder);
            }
        } else {
            if (viewType == 0) {
                rootViewHolder = (RootViewHolder) convertView.getTag();
            } else if (viewType == 1) {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
        }

        DeviceNode deviceNode = (DeviceNode) mNodes.get(position);
        if (viewType == 0) {
            // Cancels the load started when this view last showed another device, so that image
            // cannot land in the reused row.
            if (rootViewHolder.logoImage.getTag() != null && rootViewHolder.logoImage.getTag() instanceof ImageTicket) {
                ImageTicket request = (ImageTicket) rootViewHolder.logoImage.getTag();
                request.cancel();
                rootViewHolder.logoImage.setTag(null);
            }
            // With no logo URL, a non-zero local icon wins; with neither, the default logo is
            // shown.
            if (TextUtils.isEmpty(deviceNode.logo) && deviceNode.icon != 0) {
                rootViewHolder.logoImage.setImageResource(deviceNode.icon);
            } else if (TextUtils.isEmpty(deviceNode.logo)) {
                rootViewHolder.logoImage.setImageResource(R.drawable.scene_logo_default);
            } else {
                int height = ImageUrlUtils.getValidImageSize(140, true);
                // The placeholder covers the row until the image arrives, and the returned ticket
                // is kept for cancelling on rebind.
                ImageTicket request = ImageLoader3.instance().with(AlinkApplication.getInstance())
                        .load(ImageUrlUtils.picUrlProcessWithQX(deviceNode.logo, height, "100"))
                        .placeholder(R.drawable.scene_logo_default)
                        .into(rootViewHolder.logoImage);
                rootViewHolder.logoImage.setTag(request);
            }
            if (!TextUtils.isEmpty(deviceNode.name)) {
                rootViewHolder.nameText.setText(deviceNode.name);
            } else {
                rootViewHolder.nameText.setText("未命名");
            }
            // The arrow shows only for roots that have children; it points down at 0 degrees and
            // is turned 180 when expanded.
            if (deviceNode.isRoot() && deviceNode.children != null && deviceNode.children.size() > 0) {
                rootViewHolder.expandIcon.setVisibility(View.VISIBLE);
                if (deviceNode.isExpand) {
                    rootViewHolder.expandIcon.setRotation(180);
                } else {
                    rootViewHolder.expandIcon.setRotation(0);
                }
            } else {
                rootViewHolder.expandIcon.setVisibility(View.GONE);
            }
        } else if (viewType == 1) {
            // Child rows show the raw instruction name and value fields, null included.
            childViewHolder.instructionNameText.setText(deviceNode.instructionName);
            childViewHolder.instructionValueText.setText(deviceNode.instructionValue);
        }
        return convertView;
    }

    /**
     * No action is needed when a device row expands or collapses.
     */
    @Override
    public void onParentNodeExpandChanged(boolean isExpand, int position) {

    }

}
