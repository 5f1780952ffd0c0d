/*
 * Contract for beans whose tag list can be read and replaced.
 */
package com.symelin.vievusolution.bean;

import java.util.List;

public interface TaggedBean {
    List<Tag> getTags();

    void setTags(List<Tag> tags);
}
