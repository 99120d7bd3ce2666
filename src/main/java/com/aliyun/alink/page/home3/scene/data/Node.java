package com.aliyun.alink.page.home3.scene.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the scene's device tree: a device at the root, its instructions below. Nodes are
 * linked by id and pId (SceneNodeUtil.convertData2Node); a root has no parent.
 */
public class Node {
    public int id;
    public int pId;
    public String name;
    public int icon;
    public boolean isExpand;
    public boolean show = true;
    public Node parent;
    public List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public Node(String name) {
        this.name = name;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isParentExpand() {
        return parent != null && parent.isExpand;
    }

    /** The depth in the tree: 0 for a root. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
