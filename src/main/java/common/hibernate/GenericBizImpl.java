/*
 * Implements every GenericBiz operation by delegating to the GenericDAO that each concrete
 * subclass returns from getGenericDAO. It adds only fixed argument choices such as no lock, no
 * fetch clause and cached results. The write methods return the entity they were given, and the
 * property searches cast the DAO's list to ArrayList. A Spring-injected transaction manager is
 * held for subclasses, with a getter and setter.
 */
package common.hibernate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Generic business service with common methods to CRUD POJOs, delegating to a GenericDAO.
 * 
 * @param <T> 对象类型， 如 Customer, Product, User, Order
 * @param <ID> 任意类型的主键字段，可以是 Long, Integer, String
 */
@Service
public abstract class GenericBizImpl<T,ID extends Serializable>  implements GenericBiz<T, ID>
{
	@Autowired
	protected PlatformTransactionManager transactionManager;
	
	/**
	 * Called on every operation rather than cached, so a subclass may return a different DAO per
	 * call; a null return makes each method throw NullPointerException.
	 */
	protected abstract GenericDAO<T,ID> getGenericDAO();
	
	public Class getPersistentClass()
	{
		return getGenericDAO().getPersistentClass();
	}
	
	public T findById(ID id)
	{ 
		// lock false: per the DAO contract, no pessimistic write lock is taken.
		return getGenericDAO().findById(id, false);
	}
	
	public T findEqualUnique(String propertyName, Object value) {
		return getGenericDAO().findEqualUnique(propertyName, value);
	}
	
	public T findByIdNoCommit(ID id)
	{
		return getGenericDAO().findByIdNoAutoCommit(id);
	}
	 
	public T save(T entity)
	{
		getGenericDAO().save(entity);
		// Returns the argument itself, not the DAO's return value, so callers keep the same
		// instance.
		return entity;
	}
	
	public T update(T entity)
	{
		getGenericDAO().update(entity);
		return entity;
	}

	public T saveOrUpdate(T entity)
	{
		getGenericDAO().saveOrUpdate(entity);
		return entity;
	}
	
	public void delete(T entity)
	{
		getGenericDAO().delete(entity);
	}
	
	public void detach(T entity)
	{
		getGenericDAO().detach(entity);
	}
	
	public ArrayList<T> getByProperty(final Map<java.lang.String, Object> propertyNameValues, final String orderBy,
			final boolean andSearch, final boolean extractMatch)
	{
		// Passes no fetch clause and cacheable true; the raw cast requires the DAO to return an
		// ArrayList, otherwise a ClassCastException is thrown.
		return (ArrayList)getGenericDAO().findByProperties(propertyNameValues, orderBy, andSearch, extractMatch, null,true);
	}
	
	public ArrayList<T> getByProperty(final Map<java.lang.String, Object> propertyNameValues, final boolean extractMatch)
	{
		// Fixes andSearch to true and orderBy to null, so conditions are AND-joined and unordered.
		return (ArrayList)getGenericDAO().findByProperties(propertyNameValues, null, true, extractMatch, null,true);
	}
	
	public List<T> getByCriteria(final Criterion... criterion)
	{
		return getGenericDAO().findByCriteria(criterion);
	}
	
	public List<T> getByCriteria(final Class<T> clazz,final Criterion... criterion)
	{
		return getGenericDAO().findByCriteria(clazz,criterion);
	}
	
	public List<T> getByCriteria(final String orderBy, final String ascending,final Criterion... criterion)
	{
		// The interface calls the second argument direction; it is forwarded unchanged as the
		// DAO's ascending value.
		return getGenericDAO().findByCriteria(orderBy,ascending,criterion);
	}
	
	public List<T> getByCriteria(final String orderBy, final String ascending,final List<Criterion> criterion)
	{
		return getGenericDAO().findByCriteria(orderBy,ascending,criterion);
	}
	
	public List<T> getByCriteria(int first,int max,String orderBy,String ascending,final List<Criterion> criterion){
		return getGenericDAO().findByCriteria(first,max,orderBy,ascending,criterion);
	}
	
	public List<T> getByCriteria(final int first,final int max,String orderBy,String ascending,final Criterion... criterion){
		return getGenericDAO().findByCriteria(first,max,orderBy,ascending,criterion);
	}
	
	public List<T> getAll(int start,int maxResults,String orderBy, String direction){
		// start is a row offset, not a page number; start 40 with maxResults 20 asks for 20 rows
		// beginning at offset 40.
		return getGenericDAO().find(start, maxResults, orderBy, direction);
	}
	
	public List<T> getAll(String orderBy, String direction)
	{
		return getGenericDAO().find(orderBy, direction);
	}
	
	public List<T> getAll()
	{
		return getGenericDAO().findAll();
	}
	
	public Long getCountAll(){
		return getGenericDAO().getCountAll();
	}
	
	public Long getCount(final Criterion... criterion){
		return getGenericDAO().getCount(criterion);
	}
	
	public Long getCount(final List<Criterion> criterion){
		return getGenericDAO().getCount(criterion);
	}
	
	
	public void setTransactionManager(
			PlatformTransactionManager transactionManager)
	{
		this.transactionManager = transactionManager;
		
	}
	public PlatformTransactionManager getTransactionManager()
	{
		return this.transactionManager;
	}
	
	public long nextId()
	{
		return getGenericDAO().nextId();
	}
}
