/*
 * Business object for Agent: GenericBizImpl's operations run on the Agent DAO, which Spring
 * injects by its generic type.
 */
package example;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import common.hibernate.GenericBizImpl;
import common.hibernate.GenericDAO;

@Service
public class AgentBiz extends GenericBizImpl<Agent, Long> {
  @Autowired
  private GenericDAO<Agent, Long> agentDAO;

  protected GenericDAO<Agent, Long> getGenericDAO() {
    return agentDAO;
  }
}
