/*
 * Spring configuration in which a DataSource on in-memory H2 feeds a Hibernate SessionFactory for
 * Agent and Ticket. That factory backs the transaction manager and one GenericDAOImpl per entity,
 * and @ComponentScan picks up this package's services.
 */
package example;

import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;

import common.hibernate.GenericDAO;
import common.hibernate.GenericDAOImpl;

/**
 * Wires the data layer on an in-memory H2 database whose tables are created at each start.
 */
@Configuration
@ComponentScan
public class LotteryConfig {

  @Bean
  public DataSource dataSource() {
    // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while the JVM runs, not only
    // while a connection is open.
    return new DriverManagerDataSource("jdbc:h2:mem:lottery;DB_CLOSE_DELAY=-1", "sa", "");
  }

  @Bean
  public LocalSessionFactoryBean sessionFactory(DataSource dataSource) {
    LocalSessionFactoryBean factory = new LocalSessionFactoryBean();
    factory.setDataSource(dataSource);
    factory.setAnnotatedClasses(Agent.class, Ticket.class);
    Properties properties = new Properties();
    // create drops and recreates the tables when the factory starts, so each new context begins
    // empty.
    properties.setProperty("hibernate.hbm2ddl.auto", "create");
    factory.setHibernateProperties(properties);
    return factory;
  }

  @Bean
  public HibernateTransactionManager transactionManager(SessionFactory sessionFactory) {
    return new HibernateTransactionManager(sessionFactory);
  }

  @Bean
  public GenericDAO<Agent, Long> agentDAO(SessionFactory sessionFactory) {
    GenericDAOImpl<Agent, Long> dao = new GenericDAOImpl<Agent, Long>(Agent.class);
    dao.setSessionFactory(sessionFactory);
    return dao;
  }

  @Bean
  public GenericDAO<Ticket, Long> ticketDAO(SessionFactory sessionFactory) {
    GenericDAOImpl<Ticket, Long> dao = new GenericDAOImpl<Ticket, Long>(Ticket.class);
    dao.setSessionFactory(sessionFactory);
    return dao;
  }
}
