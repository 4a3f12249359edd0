/*
 * Passes each call straight through to the platform's BusinessDataServiceHelper or
 * QueryServiceHelper, adding no filters, checks or caching of its own.
 */
package kd.tmc.fbp.common.helper;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * Data access of the treasury apps through the platform's data services.
 */
public class TmcDataServiceHelper {

	/**
	 * pk is passed on as given; the platform decides what an unknown key returns.
	 */
	public static DynamicObject loadSingle(Object pk, String entityName) {
		return BusinessDataServiceHelper.loadSingle(pk, entityName);
	}

	public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
		return BusinessDataServiceHelper.load(entityName, selectProperties, filters);
	}

	/**
	 * Asks only whether any row matches, without loading the rows.
	 */
	public static boolean exists(String entityName, QFilter[] filters) {
		return QueryServiceHelper.exists(entityName, filters);
	}

	public static Map<Object, DynamicObject> loadFromCache(String entityName, String selectProperties, QFilter[] filters) {
		return BusinessDataServiceHelper.loadFromCache(entityName, selectProperties, filters);
	}
}
