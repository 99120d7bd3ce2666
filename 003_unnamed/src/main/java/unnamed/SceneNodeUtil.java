/*
 * Builds an ordered, flattened view of a scene node tree. convertData2Node links parents and
 * children by id, getSortedNodes walks each root depth first into one list while marking shallow
 * levels expanded, and filterVisiableNode keeps the nodes that are roots or have an expanded
 * parent.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.data.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 情景节点树工具类
 */
public class SceneNodeUtil {
    /**
     * 获取排序后的节点
     * 
     * @param nodes 待排序的节点
     * @param defaultExpandLevel 默认的扩展级数
     * @return 排序后的情景节点列表
     */
    public static List<Node> getSortedNodes(List<? extends Node> nodes, int defaultExpandLevel) {
        List<Node> sortedNodes = new ArrayList();
        for (Node node : getRootNodes(convertData2Node(nodes))) {
            addNodesRecursively(sortedNodes, node, defaultExpandLevel, 1);
        }
        return sortedNodes;
    }

    private static List<Node> getRootNodes(List<? extends Node> nodes) {
        List<Node> rootNodes = new ArrayList();
        for (Node node : nodes) {
            if (node.isRoot()) {
                rootNodes.add(node);
            }
        }
        return rootNodes;
    }

    public static List<Node> convertData2Node(List<? extends Node> datas) {
        List<Node> nodes = new ArrayList();
        nodes.addAll(datas);
        // Each pair is compared once, in both directions, so links form whatever the input order,
        // at quadratic cost; children are appended in input order.
        for (int i = 0; i < nodes.size(); i += 1) {
            Node n = nodes.get(i);
            for (int j = i + 1; j < nodes.size(); j += 1) {
                Node m = nodes.get(j);
                if (m.pId == n.id) {
                    n.children.add(m);
                    m.parent = n;
                } else if (n.pId == m.id) {
                    m.children.add(n);
                    n.parent = m;
                }
            }
        }
        return nodes;
    }

    private static void addNodesRecursively(List<Node> datas, Node node, int defaultExpandLevel, int currentLevel) {
        datas.add(node);
        // Roots are level 1, so defaultExpandLevel 1 expands only roots, 2 also their children,
        // and 0 expands nothing; no node is collapsed here.
        if (defaultExpandLevel >= currentLevel) {
            node.isExpand = true;
        }
        if (!node.isLeaf()) {
            for (int i = 0; i < node.children.size(); i += 1) {
                addNodesRecursively(datas, node.children.get(i), defaultExpandLevel, currentLevel + 1);
            }
        }
    }

    /**
     * 过滤出可见的节点
     *
     * @param nodes 情景节点
     * @return 可见的情景节点列表
     */
    public static List<Node> filterVisiableNode(List<Node> nodes) {
        List<Node> visiableNodes = new ArrayList();
        for (Node node : nodes) {
            if (node.isRoot() || node.isParentExpand()) {
                visiableNodes.add(node);
            }
        }
        return visiableNodes;
    }
}
