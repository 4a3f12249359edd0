// Stand-in for the form platform: the status a bill opens in.
package kd.bos.bill;

public enum OperationStatus {
	VIEW, EDIT
}
