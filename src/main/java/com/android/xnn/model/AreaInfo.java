/*
 * Maps one row of the area_info table through KJDB annotations. The six annotated fields come from
 * the row, and parentNode and subArea have only setters, so they stay null until a caller links
 * the node into the tree.
 */
package com.android.xnn.model;

import org.kymjs.kjframe.database.annotate.Id;
import org.kymjs.kjframe.database.annotate.Property;
import org.kymjs.kjframe.database.annotate.Table;

import java.util.Comparator;
import java.util.List;

/**
 * One row of the bundled area.db; AreaInfoModel links the rows into a tree by parent_id.
 */
@Table(name = "area_info")
public class AreaInfo {
    /**
     * autoInc is false, so the id is the row's own value, not one the database assigns, and it is
     * the key AreaComparator sorts on.
     */
    @Id(autoInc = false, column = "id")
    private int id;
    @Property(column = "parent_id")
    private int parentId;
    @Property(column = "code")
    private String code;
    @Property(column = "name")
    private String name;
    @Property(column = "short_name")
    private String shortName;
    @Property(column = "is_hot")
    private int isHot;

    private AreaInfo parentNode;
    /**
     * The getter returns this list itself, so changes a caller makes to it change the node's
     * children.
     */
    private List<AreaInfo> subArea;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public AreaInfo getParentNode() {
        return parentNode;
    }

    public void setParentNode(AreaInfo parentNode) {
        this.parentNode = parentNode;
    }

    public List<AreaInfo> getSubArea() {
        return subArea;
    }

    public void setSubArea(List<AreaInfo> subArea) {
        this.subArea = subArea;
    }

    /** Orders areas by id, the order of the table. */
    public static class AreaComparator implements Comparator<AreaInfo> {
        @Override
        public int compare(AreaInfo a, AreaInfo b) {
            // Integer.compare cannot overflow the way a subtraction of ids could: comparing id 5
            // with id 12 gives a negative result, so 5 sorts first.
            return Integer.compare(a.id, b.id);
        }
    }
}
