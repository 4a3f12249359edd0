// Stand-in for the form platform: the view a plug-in works on.
package kd.bos.form;

import kd.bos.dataentity.OperateOption;

public interface IFormView {

	void showTipNotification(String message);

	void showErrorNotification(String message);

	void showForm(FormShowParameter parameter);

	FormShowParameter getFormShowParameter();

	Object getControl(String key);

	PageCache getPageCache();

	void invokeOperation(String operateKey, OperateOption option);
}
