/*
 * Collection-style service for Agent over the autowired GenericDAO<Agent, Long>, used for paging
 * and fetch-join lookups.
 */
package example;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import common.hibernate.GenericCollectionServiceImpl;
import common.hibernate.GenericDAO;

@Service
public class AgentService extends GenericCollectionServiceImpl<Agent, Long> {
  @Autowired
  private GenericDAO<Agent, Long> agentDAO;

  protected GenericDAO<Agent, Long> getGenericDAO() {
    return agentDAO;
  }
}
