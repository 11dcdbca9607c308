/*
 * Business object for Ticket; GenericBizImpl's operations run on the injected GenericDAO<Ticket,
 * Long>, chosen over the Agent DAO by its type arguments.
 */
package example;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import common.hibernate.GenericBizImpl;
import common.hibernate.GenericDAO;

@Service
public class TicketBiz extends GenericBizImpl<Ticket, Long> {
  @Autowired
  private GenericDAO<Ticket, Long> ticketDAO;

  protected GenericDAO<Ticket, Long> getGenericDAO() {
    return ticketDAO;
  }
}
