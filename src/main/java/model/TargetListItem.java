package model;

import com.garlevio.dsapi.v1.type.DsApiTargetInfo;

/**
 * One row of the target list: a group header (type 0) or a target (type 1).
 */
public class TargetListItem {
    private int itemType;
    private String groupName;
    private DsApiTargetInfo targetInfo;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public DsApiTargetInfo getTargetInfo() {
        return targetInfo;
    }

    public void setTargetInfo(DsApiTargetInfo targetInfo) {
        this.targetInfo = targetInfo;
    }
}
