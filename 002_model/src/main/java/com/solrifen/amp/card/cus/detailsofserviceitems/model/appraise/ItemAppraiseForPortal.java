/*
 * Value object carrying a list of appraisal detail entries and an Integer flag, with value-based
 * equals, hashCode and toString over both fields. All three read the fields through their getters,
 * so a subclass overriding a getter changes equality, hashing and printing together. The canEqual
 * hook lets subclasses opt out of equality with plain instances.
 */
package com.solrifen.amp.card.cus.detailsofserviceitems.model.appraise;

import java.util.List;

public class ItemAppraiseForPortal {
    private List<ItemAppraiseDetailList> itemAppraiseDetailList;
    private Integer badAppraiseHidden;
    public List<ItemAppraiseDetailList> getItemAppraiseDetailList() {
        return itemAppraiseDetailList;
    }

    public Integer getBadAppraiseHidden() {
        return badAppraiseHidden;
    }

    public void setItemAppraiseDetailList(List<ItemAppraiseDetailList> itemAppraiseDetailList) {
        this.itemAppraiseDetailList = itemAppraiseDetailList;
    }

    public void setBadAppraiseHidden(Integer badAppraiseHidden) {
        this.badAppraiseHidden = badAppraiseHidden;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ItemAppraiseForPortal)) return false;
        final ItemAppraiseForPortal other = (ItemAppraiseForPortal) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides it
        // to reject base instances.
        if (!other.canEqual(this)) return false;
        final Object thisItemAppraiseDetailList = this.getItemAppraiseDetailList();
        final Object otherItemAppraiseDetailList = other.getItemAppraiseDetailList();
        // Two nulls match, null against non-null does not; otherwise the list's own equals
        // decides, which is element by element for standard List implementations.
        if (thisItemAppraiseDetailList == null ? otherItemAppraiseDetailList != null : !thisItemAppraiseDetailList.equals(otherItemAppraiseDetailList))
            return false;
        final Object thisBadAppraiseHidden = this.getBadAppraiseHidden();
        final Object otherBadAppraiseHidden = other.getBadAppraiseHidden();
        if (thisBadAppraiseHidden == null ? otherBadAppraiseHidden != null : !thisBadAppraiseHidden.equals(otherBadAppraiseHidden))
            return false;
        return true;
    }

    /**
     * A subclass that adds state should override this to test for its own type, or a base instance
     * may equal it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ItemAppraiseForPortal;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object itemAppraiseDetailList = this.getItemAppraiseDetailList();
        // Each field folds in as result*59 plus its hash, with 43 standing for null; with both
        // fields null, (1*59+43)*59+43 gives 6061.
        result = result * PRIME + (itemAppraiseDetailList == null ? 43 : itemAppraiseDetailList.hashCode());
        final Object badAppraiseHidden = this.getBadAppraiseHidden();
        result = result * PRIME + (badAppraiseHidden == null ? 43 : badAppraiseHidden.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Embeds the list's own toString, so output length grows with the number of detail
        // entries.
        return "ItemAppraiseForPortal(itemAppraiseDetailList=" + this.getItemAppraiseDetailList() + ", badAppraiseHidden=" + this.getBadAppraiseHidden() + ")";
    }
}
