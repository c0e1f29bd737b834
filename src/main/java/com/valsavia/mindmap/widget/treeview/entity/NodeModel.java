/*
 * A node of a mind-map tree that holds a value, its own id and its parent's id, a list of child
 * nodes, layout position fields, and the box, line and font style used to draw it. The tree links
 * downward only, through childNodes; the upward link is an id, which getParentNode resolves by
 * searching from a given root. copyNew deep-copies a subtree and keeps its ids. equals and
 * hashCode compare the value, the floor, the style and the children recursively. refreshTheme
 * overwrites the style fields from a ThemeEntity.
 */
package com.valsavia.mindmap.widget.treeview.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.caldebex.app.FontDefaults;
import com.caldebex.app.LineDefaults;
import com.caldebex.app.BoxDefaults;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedList;
import java.util.Objects;

@Keep
public class NodeModel<T> implements Serializable {
    /**
     * Set from the system clock in the constructor, so two nodes made in the same millisecond get
     * the same id; getParentNode matches parents by this value.
     */
    private long id;
    private T value;
    /**
     * Nothing in this class derives it from the tree, so whoever adds a child must keep it in step
     * with the parent's id.
     */
    private long parentId;
    private LinkedList<NodeModel<T>> childNodes;
    /**
     * Transient, so it comes back false after deserialization; equals and hashCode ignore it.
     */
    private transient boolean focus; // 是否获取焦点
    /**
     * floor takes part in equals and hashCode; floorInTreeView, indexInCurrentFloor and
     * orientation do not.
     */
    private int floor; // 节点所在层
    private int floorInTreeView;
    private int indexInCurrentFloor; // 当前层的索引

    private int orientation; // 节点排列方向

    // 节点样式
    private int boxShape = 0;
    private int boxColor = BoxDefaults.DEFAULT_COLOR;
    private int boxStrokeSize = 0;
    private int boxStrokeColor = BoxDefaults.DEFAULT_STROKE_COLOR;

    // 连线
    private int lineShape = 0;
    private int lineColor = LineDefaults.DEFAULT_COLOR;
    private int lineSize = 1;

    // 字体
    private int fontSize = 14;
    private String fontStyle = "默认字体";
    private int fontColor = FontDefaults.DEFAULT_COLOR;

    /**
     * Starts with an empty child list and focus off; parentId stays 0 until set.
     */
    public NodeModel(T value) {
        this.value = value;
        this.focus = false;
        this.id = System.currentTimeMillis();
        childNodes = new LinkedList<>();
    }

    /**
     * Recursively copies this node and its whole subtree, keeping every id and parentId, so
     * getParentNode still finds parents inside the copied tree. The value reference is passed
     * through, not cloned. If childNodes is null, the copy keeps the empty list made by its
     * constructor.
     */
    public NodeModel<T> copyNew() {
        NodeModel<T> m = new NodeModel<>(value);
        m.setId(this.id);
        m.setParentId(parentId);
        // 子节点
        if (this.childNodes != null && this.childNodes.size() > 0) {
            for (NodeModel<T> obj : childNodes) {
                m.childNodes.add(obj.copyNew());
            }
        }
        // focus is copied even though serialization drops it.
        m.setFocus(this.focus);
    	m.setFloor(this.floor);
    	m.setFloorInTreeView(this.floorInTreeView);
		m.setIndexInCurrentFloor(this.indexInCurrentFloor);
        m.setOrientation(this.orientation);

    	m.setBoxShape(this.boxShape);
    	m.setBoxColor(this.boxColor);
    	m.setBoxStrokeSize(this.boxStrokeSize);
    	m.setBoxStrokeColor(this.boxStrokeColor);

    	m.setLineShape(this.lineShape);
    	m.setLineColor(this.lineColor);
    	m.setLineSize(this.lineSize);

    	m.setFontColor(this.fontColor);
    	m.setFontStyle(this.fontStyle);
    	m.setFontSize(this.fontSize);

    	return m;
    }

	/**
	 * Compares floor, value, the ten style fields and the children in list order, recursing into
	 * each child pair. id, parentId, focus, orientation, floorInTreeView and indexInCurrentFloor
	 * are ignored, so two nodes with different ids can still be equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof NodeModel)){
			return false;
		}
		NodeModel<T> node = (NodeModel<T>)obj;
		if(this.getFloor()!= node.getFloor()){
			return false;
		}
		// TextUtils.equals counts two null values as equal.
		if(!TextUtils.equals((String) this.getValue(), (String)node.getValue())){
			return false;
		}

		if(this.getBoxShape()!= node.getBoxShape()){
			return false;
		}
		if(this.getBoxColor()!= node.getBoxColor()){
			return false;
		}
		if(this.getBoxStrokeSize()!= node.getBoxStrokeSize()){
			return false;
		}
		if(this.getBoxStrokeColor()!= node.getBoxStrokeColor()){
			return false;
		}

		if(this.getLineShape()!= node.getLineShape()){
			return false;
		}
		if(this.getLineColor()!= node.getLineColor()){
			return false;
		}
		if(this.getLineSize()!= node.getLineSize()){
			return false;
		}

		if(this.getFontSize()!= node.getFontSize()){
			return false;
		}
		if(this.getFontColor()!= node.getFontColor()){
			return false;
		}
		if(!TextUtils.equals(this.getFontStyle(),node.getFontStyle())){
			return false;
		}

		LinkedList<NodeModel<T>> childNodes1 = this.getChildNodes();
		LinkedList<NodeModel<T>> childNodes2 = node.getChildNodes();
		// Both child lists must be non-null for a match.
		if(childNodes1==null){
			return false;
		}
		if(childNodes2==null){
			return false;
		}
		if(childNodes1.size()!=childNodes2.size()){
			return false;
		}
		// Order counts: children [A, B] match [A, B] but not [B, A], even when the nodes
		// themselves are equal.
		for(int i=0;i<childNodes1.size();i++){
			NodeModel<T> child1 = childNodes1.get(i);
			NodeModel<T> child2 = childNodes2.get(i);
			if(!child1.equals(child2)){
				return false;
			}
		}

		return true;
	}

    public int getBoxColor() {
        return boxColor;
    }

    public int getBoxShape() {
        return boxShape;
    }

    public int getBoxStrokeColor() {
        return boxStrokeColor;
    }

    public int getBoxStrokeSize() {
        return boxStrokeSize;
    }

    public LinkedList<NodeModel<T>> getChildNodes() {
        return childNodes;
    }

    public int getFloor() {
        return floor;
    }

    public int getFloorInTreeView() {
        return floorInTreeView;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public long getId() {
        return id;
    }

    public int getIndexInCurrentFloor() {
        return indexInCurrentFloor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineShape() {
        return lineShape;
    }

    public int getLineSize() {
        return lineSize;
    }

    public int getOrientation() {
        return orientation;
    }

    public long getParentId() {
        return parentId;
    }

    // 在 tree 中获取 parentNode
    public NodeModel<T> getParentNode(NodeModel<T> root){
        // Searches breadth-first from root, with root included, for a node whose id equals this
        // node's parentId, and returns the first one found. It returns null when root is null or
        // when nothing matches. root's child list must be non-null because it seeds the
        // ArrayDeque. Example: a direct child of root whose parentId is root's id gets root back.
        if(root==null){
            return null;
        }
        LinkedList<NodeModel<T>> childNodes = root.getChildNodes();
        Deque<NodeModel<T>> deque = new ArrayDeque<>(childNodes);
        deque.add(root);
        if(childNodes.size()>0) {
            deque.addAll(childNodes);
        }
        while(!deque.isEmpty()){
            NodeModel<T> item = deque.poll();
            if(item==null){
                continue;
            }
            if(item.getId()==this.parentId){
                return item;
            }
            // Only non-empty child lists are queued, so leaves end their branch.
            childNodes = item.getChildNodes();
            if(childNodes!=null && childNodes.size()>0){
                deque.addAll(childNodes);
            }
        }

        return null;
    }

    public T getValue() {
        return value;
    }

    /**
     * Hashes the same fields that equals compares, so equal nodes get equal hashes. The child
     * list's hash recurses through the subtree, so the cost grows with subtree size and the result
     * changes when any descendant changes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.getValue(),
                this.getChildNodes(),
                this.getFloor(),
                this.getBoxColor(),
                this.getBoxShape(),
                this.getBoxStrokeSize(),
                this.getBoxStrokeColor(),
                this.getLineColor(),
                this.getLineShape(),
                this.getLineSize(),
                this.getFontColor(),
                this.getFontSize(),
                this.getFontStyle()
                );
    }

    public boolean isFocus() {
        return focus;
    }

    /**
     * 按主题刷新节点样式
     */
    public void refreshTheme(ThemeEntity theme){
        // Copies the ten style fields from theme onto this node only. Children keep their style
        // and bgColor is not used. theme must be non-null.
        this.setBoxShape(theme.getBoxShape());
        this.setBoxColor(theme.getBoxColor());
        this.setBoxStrokeSize(theme.getBoxStrokeSize());
        this.setBoxStrokeColor(theme.getBoxStrokeColor());

        this.setLineShape(theme.getLineShape());
        this.setLineColor(theme.getLineColor());
        this.setLineSize(theme.getLineSize());

        this.setFontSize(theme.getFontSize());
        this.setFontColor(theme.getFontColor());
        this.setFontStyle(theme.getFontStyle());
    }

    public void setBoxColor(int boxColor) {
        this.boxColor = boxColor;
    }

    public void setBoxShape(int boxShape) {
        this.boxShape = boxShape;
    }

    public void setBoxStrokeColor(int boxStrokeColor) {
        this.boxStrokeColor = boxStrokeColor;
    }

    public void setBoxStrokeSize(int boxStrokeSize) {
        this.boxStrokeSize = boxStrokeSize;
    }

    /**
     * Stores the given list itself, so the caller and this node share it.
     */
    public void setChildNodes(LinkedList<NodeModel<T>> childNodes) {
        this.childNodes = childNodes;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setFloorInTreeView(int floorInTreeView) {
        this.floorInTreeView = floorInTreeView;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setId(long id){
        this.id = id;
    }

    public void setIndexInCurrentFloor(int indexInCurrentFloor) {
        this.indexInCurrentFloor = indexInCurrentFloor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineShape(int lineShape) {
        this.lineShape = lineShape;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /**
     * Prints childNodes too, so the text covers the whole subtree recursively.
     */
    @Override
    public String toString() {
        return "NodeModel{" +
                "id=" + id +
                ", value=" + value +
                ", parentId=" + parentId +
                ", childNodes=" + childNodes +
                ", focus=" + focus +
                ", floor=" + floor +
                ", floorInTreeView=" + floorInTreeView +
                ", indexInCurrentFloor=" + indexInCurrentFloor +
                ", orientation=" + orientation +
                ", boxShape=" + boxShape +
                ", boxColor=" + boxColor +
                ", boxStrokeSize=" + boxStrokeSize +
                ", boxStrokeColor=" + boxStrokeColor +
                ", lineShape=" + lineShape +
                ", lineColor=" + lineColor +
                ", lineSize=" + lineSize +
                ", fontSize=" + fontSize +
                ", fontStyle='" + fontStyle + '\'' +
                ", fontColor=" + fontColor +
                '}';
    }
}
