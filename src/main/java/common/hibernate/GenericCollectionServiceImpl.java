/*
 * Implements GenericCollectionService as a chain of overloads that fill in defaults and end in a
 * few GenericDAO calls. Array-based searches first pair names with values in a HashMap. Map-based
 * ones default orderBy to null, andSearch to true and the fetch clause to null before reaching the
 * DAO's four-argument findByProperties or its searchByProperties. Paged finds turn a 1-based page
 * into a row offset.
 */
package common.hibernate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.PlatformTransactionManager;

public abstract class GenericCollectionServiceImpl<T, ID extends Serializable>
		implements GenericCollectionService<T, ID> {
	/**
	 * Not autowired here; it is set only through setTransactionManager.
	 */
	protected PlatformTransactionManager transactionManager;

	protected abstract GenericDAO<T, ID> getGenericDAO();

	public T findByIdEx(ID id, String selectFromClause) {
		// Looks up by the "id" property through the AND search so selectFromClause can fetch
		// associations; returns the first match, or null if none.
		List<T> results = this.findByProperties(new String[] { "id" },
				new Object[] { id }, selectFromClause);
		if (results != null && results.size() > 0)
			return results.get(0);
		else
			return null;
	}

	public List<T> findByProperties(String[] propertyNames, Object[] values) {
		return findByProperties(propertyNames, values, null);
	}

	public List<T> findByProperties(String[] propertyNames, Object[] values, String selectFromClause) {
		Map propertyNameValues = new HashMap();
		// Pairs names[i] with values[i]; values must be at least as long as propertyNames, and a
		// repeated name keeps its last value.
		for (int i = 0; i < propertyNames.length; i++) {
			propertyNameValues.put(propertyNames[i], values[i]);
		}
		return this.findByProperties(propertyNameValues, selectFromClause);
	}

	public List<T> findByProperties(Map<String, Object> propertyNameValues) {
		// A null second argument cannot match the boolean overload, so this resolves to the
		// fetch-clause version with no clause.
		return findByProperties(propertyNameValues, null);
	}

	public List<T> findByProperties(final Map<String, Object> propertyNameValues, final boolean exactMatch)
	{
		// Skips the fetch-clause chain and uses the DAO overload that takes the exact-match flag.
		return getGenericDAO().findByProperties(propertyNameValues, null, true, exactMatch);
	}

	public List<T> findByProperties(Map<String, Object> propertyNameValues, String selectFromClause) {
		return findByProperties(propertyNameValues, null, selectFromClause);

	}

	public List<T> findByProperties(Map<String, Object> propertyNameValues, String orderBy, String selectFromClause) {
		return findByProperties(propertyNameValues, orderBy, true, selectFromClause);
	}

	public List<T> findByProperties(Map<String, Object> propertyNameValues, String orderBy, boolean andSearch) {
		return findByProperties(propertyNameValues, orderBy, andSearch, null);
	}

	public List<T> findByProperties(Map<String, Object> propertyNameValues, String orderBy, boolean andSearch, String selectFromClause) {
		return getGenericDAO().findByProperties(propertyNameValues, orderBy, andSearch, selectFromClause);
	}

	public Object[] searchByProperties(String[] propertyNames, Object[] values, int startRow, int pageSize, String selectFromClause) {
		Map propertyNameValues = new HashMap();
		for (int i = 0; i < propertyNames.length; i++) {
			propertyNameValues.put(propertyNames[i], values[i]);
		}
		// Unlike the map overloads, array searches OR the conditions together (andSearch false)
		// and apply no ordering.
		return this.searchByProperties(propertyNameValues, startRow, pageSize, null, false, selectFromClause);
	}

	public Object[] searchByProperties(final Map<String, Object> propertyNameValues, int startRow, int pageSize, String orderBy, boolean andSearch)
	{
		return searchByProperties(propertyNameValues, startRow, pageSize, orderBy, andSearch, false, null);
	}

	public Object[] searchByProperties(final Map<String, Object> propertyNameValues, int startRow, int pageSize, String orderBy, boolean andSearch, String selectFromClause)
	{
		return searchByProperties(propertyNameValues, startRow, pageSize, orderBy, andSearch, false, selectFromClause);
	}

	public Object[] searchByProperties(final Map<String, Object> propertyNameValues, int startRow, int pageSize, String orderBy, boolean andSearch, boolean exactSearch, String selectFromClause) {
		// The result follows the DAO's shape: element 0 is the total count, element 1 the page of
		// results.
		return getGenericDAO().searchByProperties(propertyNameValues, startRow, pageSize, orderBy, andSearch, selectFromClause);
	}

	public List<T> find(int maxResults, int page) {
		return find(maxResults, page, null, null);
	}

	public List<T> find(int maxResults, int page, String orderBy,
						String direction) {
		// page is 1-based: page 3 with maxResults 20 gives offset (3 - 1) * 20 = 40, and page 1
		// starts at 0.
		return getGenericDAO().find((page - 1) * maxResults, maxResults, orderBy, direction);
	}

	public List<T> findAll()
	{
		return getGenericDAO().findAll();
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;

	}

	public PlatformTransactionManager getTransactionManager() {
		return this.transactionManager;
	}
}
