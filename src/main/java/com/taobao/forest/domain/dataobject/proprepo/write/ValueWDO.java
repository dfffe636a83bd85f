/*
 * Joins the value read view with the write and save contracts, adding no members.
 */
package com.taobao.forest.domain.dataobject.proprepo.write;

import com.taobao.forest.domain.BaseWDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.proprepo.read.ValueDO;

public interface ValueWDO extends ValueDO, BaseWDO, SaveSupport
{
}
