/*
 * Serializable holder that pairs any cached object with the time it was stored.
 */
package com.galvinor.tvn.util;

import java.io.Serializable;
import java.util.Date;

//系统缓存对象实体
public class CacheBody implements Serializable{

	public static final long serialVersionUID = 4653948707335338906L;
	public Date cacheTime; //缓存时问
	public Object obj;		 //缓存数据

}
