/*
 * Shows the data layer end to end. In one transaction it saves three agents and two tickets for
 * Star. It then prints lookups, queries, counts, a page and a fetched collection. A second
 * transaction deletes all tickets and Moon, and the program prints what remains.
 */
package example;

import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Saves a few agents and tickets through the generic data layer, then finds, queries, counts,
 * pages and deletes them.
 */
public class LotteryExample {
  private static final Logger HIBERNATE_LOG = Logger.getLogger("org.hibernate");

  public static void main(String[] args) {
    // The logger is held in a static field so the level set here isn't lost when an unreferenced
    // logger is garbage collected.
    HIBERNATE_LOG.setLevel(Level.SEVERE);
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(LotteryConfig.class)) {
      AgentBiz agents = context.getBean(AgentBiz.class);
      TicketBiz tickets = context.getBean(TicketBiz.class);
      AgentService agentService = context.getBean(AgentService.class);
      TransactionTemplate tx = new TransactionTemplate(agents.getTransactionManager());
      // Returning the saved agent from the callback gives a detached object with its id set, which
      // later reads use.
      Agent star = tx.execute(status -> {
        Agent agent = agents.save(new Agent("Star", "Beijing"));
        agents.save(new Agent("Moon", "Shanghai"));
        agents.save(new Agent("Sun", "Beijing"));
        tickets.save(new Ticket("03 12 25 31 33 06", 2, agent));
        tickets.save(new Ticket("07 19 22 30 32 11", 10, agent));
        return agent;
      });
      System.out.println("findById: " + agents.findById(star.getId()));
      System.out.println("agents in Beijing: " + agents.getByProperty(Collections.singletonMap("region", "Beijing"), false));
      System.out.println("agents by name, descending: " + agents.getAll("name", "desc"));
      System.out.println("agents: " + agents.getCountAll() + ", next id: " + agents.nextId());
      System.out.println("tickets of Star: " + tickets.getByProperty(Collections.singletonMap("agent.id", star.getId()), false));
      System.out.println("page 2, 2 agents a page: " + agentService.find(2, 2));
      System.out.println("Star with its tickets fetched: "
          + agentService.findByIdEx(star.getId(), "from Agent as a left join fetch a.tickets").getTickets());
      tx.execute(status -> {
        // Tickets are deleted before any agent, as each ticket refers to one.
        tickets.getAll().forEach(tickets::delete);
        agents.delete(agents.findEqualUnique("name", "Moon"));
        return null;
      });
      System.out.println("after deleting the tickets and Moon: " + agents.getAll() + ", tickets: " + tickets.getCountAll());
    }
  }
}
