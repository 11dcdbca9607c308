package common.hibernate;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 对于 一般对象 T, 访问其 Collection 集合 entities 的 Service
 * Generic Service (or subset of methods) for a POJO which involve Collection entity method requests.
 * @param <T> 对象类型， 如 Customer, Product, User, Order
 * @param <ID> 任 意类型的 主键字段，可以是 Long, Integer, String or Timestamp
 */
 
public interface GenericCollectionService<T,ID extends Serializable>
{
	/**
	 * 根据 ID 获取对象，selectFromClause 用于 预先获取一些 集合之类的属性，
	 * selectFromClause 必须使用 Hibernate 语句， 如"from Order as o left join fetch o.shipingdirections left join fetch  o.deliveryAddress"
	 * @param id
	 * @param selectFromClause
	 * @return
	 */
	public T findByIdEx(ID id, String selectFromClause);
	
	/**
	 * propertyNames and values are parallel arrays: values[i] is matched to propertyNames[i].
	 */
	public List<T> findByProperties(String propertyNames[], Object values[]);
	
	public List<T> findByProperties(String propertyNames[], Object values[], String selectFromClause);
	
	public List<T> findByProperties(Map<String, Object> propertyNameValues);
	
	public List<T> findByProperties(Map<String, Object> propertyNameValues, boolean exactMatch);

	public List<T> findByProperties(Map<String, Object> propertyNameValues,String selectFromClause);

	public List<T> findByProperties(Map<String, Object> propertyNameValues, String orderBy, String selectFromClause);
	
	public List<T> findByProperties(Map<String, Object> propertyNameValues, String orderBy, boolean andSearch);

	public List<T> findByProperties(Map<String, Object> propertyNameValues, String orderBy, boolean andSearch, String selectFromClause);

	
	/**
	 * As in GenericDAO.searchByProperties, element 0 is the total match count and element 1 is the
	 * page list.
	 */
	public Object[] searchByProperties(String propertyNames[], Object values[], int startRow, int pageSize, String selectFromClause);
	
	public Object[] searchByProperties(Map<String, Object> propertyNameValues, int startRow, int pageSize,  String orderBy, boolean andSearch);

	public Object[] searchByProperties(Map<String, Object> propertyNameValues, int startRow, int pageSize,  String orderBy, boolean andSearch, String selectFromClause);

	public Object[] searchByProperties(Map<String, Object> propertyNameValues, int startRow, int pageSize,  String orderBy, boolean andSearch, boolean exactSearch, String selectFromClause);
	
	/**
	 * 对于 指定每页记录的数量和当前页码时，分页搜索并返回记录列表
	 * @param maxResults 每页记录的数量
	 * @param page 搜索的页码
	 * @return
	 */
	public List<T> find(int maxResults, int page);
	
	public List<T> findAll();
}
