/*
 * Generic Hibernate data access for one entity class, given at construction, with every call run
 * through Spring's HibernateTemplate. Property-map searches build HQL as text. where() turns each
 * map entry into a condition on the root alias of the from clause and collects the bound values in
 * order. query() then binds those values as :p0, :p1 and so on, by the same index. Most Criteria
 * list searches share criteria(), which adds restrictions, order and paging. findByIdNoAutoCommit
 * instead opens and closes a session of its own.
 */
package common.hibernate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.springframework.orm.hibernate5.support.HibernateDaoSupport;

/**
 * Hibernate implementation of GenericDAO for entity T. The SessionFactory is set as on any
 * HibernateDaoSupport; writes need a running transaction.
 */
public class GenericDAOImpl<T, ID extends Serializable> extends HibernateDaoSupport implements GenericDAO<T, ID> {
  // the root alias of a selectFromClause: "from Order as o left join fetch o.items" gives o
  private static final Pattern ROOT_ALIAS = Pattern.compile(
      "(?i)\\bfrom\\s+[\\w.]+\\s+(?:as\\s+)?(?!(?:left|right|inner|outer|join|where|order|group)\\b)(\\w+)");
  /**
   * Matches each fetch join together with its path and its leading whitespace, so it can be cut
   * from a count query; a join without fetch does not match and stays in.
   */
  private static final Pattern FETCH_JOIN = Pattern.compile(
      "(?i)\\s+(?:left\\s+(?:outer\\s+)?|inner\\s+)?join\\s+fetch\\s+[\\w.]+");

  /**
   * The entity class used as the Criteria root, the get target and the default from clause.
   */
  private final Class<T> persistentClass;

  public GenericDAOImpl(Class<T> persistentClass) {
    this.persistentClass = persistentClass;
  }

  public Class<T> getPersistentClass() {
    return persistentClass;
  }

  /**
   * Without lock, null is passed as the lock mode, which gives a plain get.
   */
  public T findById(ID id, boolean lock) {
    return getHibernateTemplate().get(persistentClass, id, lock ? LockMode.PESSIMISTIC_WRITE : null);
  }

  /**
   * uniqueResult gives null when no row matches and throws when more than one does, so the
   * property should hold unique values.
   */
  public T findEqualUnique(final String propertyName, final Object value) {
    return getHibernateTemplate().execute(session -> persistentClass.cast(
        session.createCriteria(persistentClass).add(Restrictions.eq(propertyName, value)).uniqueResult()));
  }

  /**
   * Reads in a new session that is closed on return, so it sees only committed rows, not those
   * pending in the caller's transaction; the entity it returns is detached.
   */
  public T findByIdNoAutoCommit(ID id) {
    try (Session session = getSessionFactory().openSession()) {
      return session.get(persistentClass, id);
    }
  }

  /**
   * The HQL is from clause, then conditions, then orderBy appended verbatim; where() fills values
   * and query() binds the same list, so the two must see it in the same order.
   */
  public List<T> findByProperties(final Map<String, Object> propertyNameValues, final String orderBy,
                                  final boolean andSearch, final boolean extractMatch,
                                  final String selectFromClause, final boolean cacheable) {
    // The default from clause is the bare class name with no alias, so ROOT_ALIAS finds nothing
    // and conditions stay unqualified.
    String from = selectFromClause == null ? "from " + persistentClass.getName() : selectFromClause;
    List<Object> values = new ArrayList<Object>();
    String hql = from + where(from, propertyNameValues, andSearch, extractMatch, values)
        + (orderBy == null ? "" : " order by " + orderBy);
    return getHibernateTemplate().execute(session -> new ArrayList<T>(
        query(session, hql, persistentClass, values).setCacheable(cacheable).list()));
  }

  /**
   * Exact matching, with the query cache off.
   */
  public List<T> findByProperties(final Map<String, Object> propertyNameValues, final String orderBy,
                                  final boolean andSearch, final String selectFromClause) {
    return findByProperties(propertyNameValues, orderBy, andSearch, false, selectFromClause, false);
  }

  /**
   * Default from clause, with the query cache off.
   */
  public List<T> findByProperties(final Map<String, Object> propertyNameValues, final String orderBy,
                                  final boolean andSearch, final boolean extractMatch) {
    return findByProperties(propertyNameValues, orderBy, andSearch, extractMatch, null, false);
  }

  /**
   * Returns two elements: [0] is the Integer total of matching rows before paging, [1] is the page
   * as a List; for region Beijing, startRow 1 and pageSize 1 over Star and Sun ordered by name,
   * this gives 2 and [Sun].
   */
  public Object[] searchByProperties(final Map<String, Object> propertyNameValues, final int startRow,
                                     final int pageSize, final String orderBy, final boolean andSearch, final String selectFromClause) {
    String from = selectFromClause == null ? "from " + persistentClass.getName() : selectFromClause;
    List<Object> values = new ArrayList<Object>();
    String where = where(from, propertyNameValues, andSearch, false, values);
    // the count leaves the fetch joins out
    String count = "select count(*) " + FETCH_JOIN.matcher(from.substring(from.toLowerCase().indexOf("from"))).replaceAll("");
    // Both queries run in one template callback and bind the same values; the Long count is
    // narrowed to int.
    return getHibernateTemplate().execute(session -> new Object[] {
        query(session, count + where, Long.class, values).uniqueResult().intValue(),
        query(session, from + where + (orderBy == null ? "" : " order by " + orderBy), persistentClass, values)
            .setFirstResult(startRow).setMaxResults(pageSize).list() });
  }

  // one condition a property, qualified with the root alias; values gets what the parameters bind
  private static String where(String from, Map<String, Object> propertyNameValues, boolean andSearch,
                              boolean extractMatch, List<Object> values) {
    Matcher alias = ROOT_ALIAS.matcher(from);
    String prefix = alias.find() ? alias.group(1) + "." : "";
    StringBuilder where = new StringBuilder();
    for (Map.Entry<String, Object> entry : propertyNameValues.entrySet()) {
      where.append(where.length() == 0 ? " where " : andSearch ? " and " : " or ").append(prefix).append(entry.getKey());
      Object value = entry.getValue();
      // A null value becomes "is null" and binds nothing, so numbering skips it: region=null then
      // name=Sun gives "region is null or name = :p0".
      if (value == null) {
        where.append(" is null");
      } else {
        where.append(extractMatch && value instanceof String ? " like :p" : " = :p").append(values.size());
        // With extractMatch only String values get % on both sides for like, so "un" matches Sun;
        // other types still compare with =.
        values.add(extractMatch && value instanceof String ? "%" + value + "%" : value);
      }
    }
    return where.toString();
  }

  /**
   * Binds values.get(i) to the parameter named p plus i, for each index.
   */
  private static <R> Query<R> query(Session session, String hql, Class<R> type, List<Object> values) {
    Query<R> query = session.createQuery(hql, type);
    for (int i = 0; i < values.size(); i++) {
      query.setParameter("p" + i, values.get(i));
    }
    return query;
  }

  /**
   * Example turns the entity's non-null properties into equality conditions, minus the excluded
   * ones, and ignores null-valued properties by default.
   */
  public List<T> findByExample(T entity, String... excludeProperty) {
    Example example = Example.create(entity);
    for (String property : excludeProperty) {
      example.excludeProperty(property);
    }
    return criteria(persistentClass, 0, 0, null, null, Collections.<Criterion>singletonList(example));
  }

  /**
   * Returns the argument itself, which save has given its generated id.
   */
  public T save(final T o) {
    getHibernateTemplate().save(o);
    return o;
  }

  public T update(final T entity) {
    getHibernateTemplate().update(entity);
    return entity;
  }

  public T saveOrUpdate(final T entity) {
    getHibernateTemplate().saveOrUpdate(entity);
    return entity;
  }

  public void delete(final T o) {
    getHibernateTemplate().delete(o);
  }

  /**
   * Removes the instance from the current session, so later changes to it are not flushed.
   */
  public void detach(T t) {
    getHibernateTemplate().evict(t);
  }

  /**
   * Every row, in no set order.
   */
  public List<T> findAll() {
    return getHibernateTemplate().loadAll(persistentClass);
  }

  /**
   * ascending is a string, so any value but "desc", null included, sorts ascending; getAll(1, 1,
   * "name", "desc") over Sun, Star, Moon gives [Star].
   */
  public List<T> find(int first, int max, String orderBy, String ascending) {
    return criteria(persistentClass, first, max, orderBy, ascending, Collections.<Criterion>emptyList());
  }

  public List<T> find(String orderBy, String ascending) {
    return find(0, 0, orderBy, ascending);
  }

  public List<T> findByCriteria(final Criterion... criterion) {
    return criteria(persistentClass, 0, 0, null, null, Arrays.asList(criterion));
  }

  public List<T> findByCriteria(final String orderBy, final String ascending, final Criterion... criterion) {
    return criteria(persistentClass, 0, 0, orderBy, ascending, Arrays.asList(criterion));
  }

  public List<T> findByCriteria(final String orderBy, final String ascending, final List<Criterion> criterion) {
    return criteria(persistentClass, 0, 0, orderBy, ascending, criterion);
  }

  /**
   * The clazz argument, not persistentClass, becomes the Criteria root.
   */
  public List<T> findByCriteria(final Class<T> clazz, final List<Criterion> criterion) {
    return criteria(clazz, 0, 0, null, null, criterion);
  }

  public List<T> findByCriteria(final Class<T> clazz, final Criterion... criterion) {
    return criteria(clazz, 0, 0, null, null, Arrays.asList(criterion));
  }

  public List<T> findByCriteria(final int start, final int maxResult, final String orderBy, final String ascending, final Criterion... criterion) {
    return criteria(persistentClass, start, maxResult, orderBy, ascending, Arrays.asList(criterion));
  }

  public List<T> findByCriteria(final int start, final int maxResult, final String orderBy, final String ascending, final List<Criterion> criterion) {
    return criteria(persistentClass, start, maxResult, orderBy, ascending, criterion);
  }

  // ordered by orderBy, descending only for "desc"; a max of 0 leaves the rows unbounded
  private List<T> criteria(Class<T> clazz, int first, int max, String orderBy, String ascending, List<Criterion> criterion) {
    return getHibernateTemplate().execute(session -> {
      Criteria criteria = session.createCriteria(clazz);
      // Criteria.add combines the restrictions with and, in list order.
      criterion.forEach(criteria::add);
      if (orderBy != null) {
        criteria.addOrder("desc".equalsIgnoreCase(ascending) ? Order.desc(orderBy) : Order.asc(orderBy));
      }
      if (max > 0) {
        criteria.setMaxResults(max);
      }
      // setFirstResult always runs, and 0 starts at the first row.
      return new ArrayList<T>(criteria.setFirstResult(first).list());
    });
  }

  public Long getCountAll() {
    return getCount(Collections.<Criterion>emptyList());
  }

  public Long getCount(final Criterion... criterion) {
    return getCount(Arrays.asList(criterion));
  }

  public Long getCount(final List<Criterion> criterion) {
    return getHibernateTemplate().execute(session -> {
      // The rowCount projection gives a Long, 0 when nothing matches.
      Criteria criteria = session.createCriteria(persistentClass).setProjection(Projections.rowCount());
      criterion.forEach(criteria::add);
      return (Long) criteria.uniqueResult();
    });
  }

  /**
   * Needs a numeric property named id; an empty table has a null max, so the result is 1, else max
   * plus 1 over the rows that remain.
   */
  public long nextId() {
    Number max = getHibernateTemplate().execute(session ->
        (Number) session.createCriteria(persistentClass).setProjection(Projections.max("id")).uniqueResult());
    return max == null ? 1 : max.longValue() + 1;
  }
}
