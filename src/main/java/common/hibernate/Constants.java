package common.hibernate;

/*
 * 数据层的常量
 */
public interface Constants
{
  //搜索时，模糊搜索关键字的前缀
  public static final String ALPHABET_SEARCH_PREFIX = "^$^";
}
