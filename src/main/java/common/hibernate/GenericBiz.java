/*
 * Declares the generic service contract for one entity type T keyed by ID. It covers lookups by ID
 * or by a single property, save, update and delete, and whole-table listing with optional ordering
 * and paging. It also covers searches by a property map or Hibernate Criterion conditions, counts,
 * and ID generation. GenericBizImpl fulfils it by forwarding each call to a GenericDAO.
 */
package common.hibernate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;

public interface GenericBiz<T,ID extends Serializable>
{

	public Class getPersistentClass();

	public T findById(ID id);
	
	public T findEqualUnique(String propertyName, Object value);
	
	/**
	 * GenericBizImpl maps this to the DAO's findByIdNoAutoCommit, while findById goes through the
	 * DAO's findById without a lock.
	 */
	public T findByIdNoCommit(ID id);
	
	public T save(T entity);
	
	public T update(T entity);

	public T saveOrUpdate(T entity);
	
	public void delete(T entity);
	
	public void detach(T entity);

	public List<T> getAll();

	public List<T> getAll(String orderBy, String direction);
	
	public List<T> getAll(int start,int maxResults,String orderBy, String direction);
	
	/**
	 * 根据属性来获取对象List， 属性可以是 Hibernate 里面的属性名或者属性名加“.”+“id” 多个属性之间的逻辑关系由
	 * andSearch 的值确定
	 * 
	 * @param propertyNameValues
	 *            属性定义的 Map 键为 属性名称， 值为 属性值
	 * @param orderBy
	 *            排序字段
	 * @param andSearch
	 *            多个属性条件之间的逻辑关系，true 为 并且 关系， false 为 或者 关系
	 * @param extractMatch
	 *            对字符型属性的值，属性值前后各加 % 号
	 * @return List
	 */
	public ArrayList<T> getByProperty(final Map<java.lang.String, Object> propertyNameValues, final String orderBy,
			final boolean andSearch, final boolean extractMatch);

	/**
	 * Same search with AND between conditions and no ordering.
	 */
	public ArrayList<T> getByProperty(final Map<java.lang.String, Object> propertyNameValues,final boolean extractMatch);
	
	

	public List<T> getByCriteria(final Criterion... criterion);

	public List<T> getByCriteria(final Class<T> clazz,final Criterion... criterion);

	public List<T> getByCriteria(final String orderBy, final String direction, final Criterion... criterion);  

	public List<T> getByCriteria(final String orderBy, final String direction, final List<Criterion> crits);
	
	public Long getCountAll();
	
	public Long getCount(final Criterion... criterion);

	public Long getCount(final List<Criterion> crits);

	public List<T> getByCriteria(final int start, final int maxResult,final String orderBy,final String direction,final List<Criterion> criterion);  
	
	public List<T> getByCriteria(final int start, final int maxResult,final String orderBy, final String direction, final Criterion... criterion);
	
	/**
	 * Returns a new identifier from the DAO; how it is produced is up to the DAO.
	 */
	public long nextId();
	 
	
}
