package kd.tmc.fbp.formplugin.list;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.list.BillList;
import kd.bos.list.plugin.AbstractListPlugin;

/**
 * 资金基础资料列表插件基类
 */
public abstract class AbstractTmcDataBaseList extends AbstractListPlugin {

	/**
	 * The keys of the rows selected in the list control billlistap.
	 */
	public List<Long> getSelectedIdList() {
		BillList billList = (BillList) this.getControl("billlistap");
		return billList.getSelectedRows().stream().map(row -> (Long) row.getPrimaryKeyValue()).collect(Collectors.toList());
	}
}
