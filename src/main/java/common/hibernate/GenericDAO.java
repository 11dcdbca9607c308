package common.hibernate;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.springframework.dao.DataAccessException;

/**
 * Data-access contract for entity T. GenericBizImpl and GenericCollectionServiceImpl delegate to
 * it.
 */
public interface GenericDAO<T, ID extends Serializable> {
  public Class<T> getPersistentClass();

  // find an object by id. if lock is true, it will fetch with a pessimistic
  // write lock
  public T findById(ID id, boolean lock);

  public T findEqualUnique(final String propertyName, final Object value);

  public T findByIdNoAutoCommit(ID id);

  /**
   * 根据属性来获取对象List， 属性可以是 Hibernate 里面的属性名或者属性名加“.”+“id” 多个属性之间的逻辑关系由
   * andSearch 的值确定
   * 
   * @param propertyNameValues
   *          属性定义的 Map 键为 属性名称， 值为 属性值,比如: Map<String, Object> propertyNameValues =
   *          new HashMap<String, Object>(); propertyNameValues.put("orderno", "100000001");
   *          propertyNameValues.put("samplename", "ABCTCU");
   * @param orderBy
   *          排序字段
   * @param andSearch
   *          多个属性条件之间的逻辑关系，true 为 并且 关系， false 为 或者 关系
   * @param extractMatch
   *          对字符型属性的值，属性值前后各加 % 号
   * @param selectFromClause
   *          预提取的属性，必须合法的Hibernate 语句， 如"from Order as o left join fetch o.shipingdirections left join fetch o.deliveryAddress"
   * @param cacheable
   *          查询的结果是否 缓存
   * @return List
   */
  public List<T> findByProperties(final Map<String, Object> propertyNameValues, final String orderBy,
                                  final boolean andSearch, final boolean extractMatch,
                                  final String selectFromClause, final boolean cacheable);

  /**
   * Find objects based on an example.
   * 
   * @param entity         T
   * @param excludeProperty String[]
   * @return List<T>
   */
  public List<T> findByExample(T entity, String... excludeProperty);

  /**
   * Save an object.
   * 
   * @param o Object
   * @return T
   * @throws DataAccessException
   */
  public T save(final T o) throws DataAccessException;

  /**
   * 更新对象 entity
   * 
   * @param entity
   * @return
   */
  public T update(final T entity) throws DataAccessException;

  public T saveOrUpdate(final T entity) throws DataAccessException;

  /**
   * Override this method to delete your object. All exceptions relating to Hibernate should be caught and re-thrown as
   * subclasses of org.springframework.dao.DataAccessException. If your Dao extends HibernateDaoSupport (recommended)
   * these exceptions are automatically wrapped for you internally. If you don't, then it is up to you to wrap them
   * yourself.
   * 
   * @param o Object
   * @throws DataAccessException
   */
  public void delete(final T o) throws DataAccessException;

  /**
   * 根据属性来获取对象List， 属性可以是 Hibernate 里面的属性名或者属性名加“.”+“id” 多个属性之间的逻辑关系由
   * andSearch 的值确定
   * 
   * @param propertyNameValues
   *          属性定义的 Map 键为 属性名称， 值为 属性值,比如: Map<String, Object> propertyNameValues =
   *          new HashMap<String, Object>(); propertyNameValues.put("orderno", "100000001");
   *          propertyNameValues.put("samplename", "ABCTCU");
   * @param orderBy
   *          排序字段
   * @param andSearch
   *          多个属性条件之间的逻辑关系，true 为 并且 关系， false 为 或者 关系
   * @param selectFromClause
   *          预提取的属性，必须合法的Hibernate 语句
   * @return List
   */
  public List<T> findByProperties(final Map<java.lang.String, Object> propertyNameValues, final String orderBy,
                                  final boolean andSearch, final String selectFromClause);

  /**
   * Same as the six-argument form without selectFromClause and cacheable. extractMatch has the
   * meaning documented there.
   */
  public List<T> findByProperties(final Map<java.lang.String, Object> propertyNameValues, final String orderBy,
                                  final boolean andSearch, final boolean extractMatch);

  public void detach(T t);

  /**
   * 获取全部对象 T
   * 
   * @return
   */
  public List<T> findAll();

  /**
   * 根据属性来获取对象List， 属性可以是 Hibernate 里面的属性名或者属性名加“.”+“id” 多个属性之间的逻辑关系由
   * andSearch 的值确定
   * 
   * @param propertyNameValues
   *          属性定义的 Map 键为 属性名称， 值为 属性值
   * @param startRow
   *          分页搜索结果的开始记录,
   * @param pageSize
   *          分页搜索结果的记录数量
   * @param orderBy
   *          排序字段
   * @return Object[] Object[0] 为搜索到结果的记录总数 Integer 类型, Object[1] 为 List<Object> 对象
   */

  public Object[] searchByProperties(final Map<String, Object> propertyNameValues, final int startRow,
                                     final int pageSize, final String orderBy, final boolean andSearch, final String selectFromClause);

  /**
   * ascending is passed as a String, not a boolean, in all ordered queries.
   */
  public List<T> find(int first, int max, String orderBy, String ascending);

  public List<T> find(String orderBy, String ascending);

  public List<T> findByCriteria(final Criterion... criterion);

  public List<T> findByCriteria(final String orderBy, final String ascending, final Criterion... criterion);

  public List<T> findByCriteria(final String orderBy, final String ascending, final List<Criterion> criterion);

  /**
   * Each criteria query comes in a List form and a varargs form, so criteria can be collected at
   * run time or written inline.
   */
  public List<T> findByCriteria(final Class<T> clazz, final List<Criterion> criterion);

  public List<T> findByCriteria(final Class<T> clazz, final Criterion... criterion);

  /**
   * start and maxResult bound the page, and ordering applies before paging.
   */
  public List<T> findByCriteria(final int start, final int maxResult, final String orderBy, final String ascending, final Criterion... criterion);

  public List<T> findByCriteria(final int start, final int maxResult, final String orderBy, final String ascending, final List<Criterion> criterion);

  /**
   * Counts come back as Long objects.
   */
  public Long getCountAll();

  public Long getCount(final Criterion... criterion);

  public Long getCount(final List<Criterion> criterion);

  /**
   * Returns a primitive long, unlike the counts.
   */
  public long nextId();
}
