// Stand-in for the IM SDK's searchable item (a contact or tribe in a search list): only the members this project calls.
package com.alibaba.mobileim.gingko.model.contact;

public interface ISearchable {
    String getShowName();

    boolean isFirstCharChinese();
}
