/*
 * Exercises the generic DAO through AgentBiz, TicketBiz and AgentService on the H2 database that
 * LotteryConfig sets up. Each test builds its own Spring context and closes it afterwards. The
 * schema is recreated at each start, so every test begins with empty tables, which the nextId and
 * count checks rely on. Writes run inside a TransactionTemplate on the business object's
 * transaction manager, while reads run outside one.
 */
package common.hibernate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.hibernate.criterion.Restrictions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.transaction.support.TransactionTemplate;

import example.Agent;
import example.AgentBiz;
import example.AgentService;
import example.LotteryConfig;
import example.Ticket;
import example.TicketBiz;

/**
 * The generic data layer on H2, wired as the example wires it.
 */
class GenericLayerTest {
  private AnnotationConfigApplicationContext context;
  private AgentBiz agents;
  private TicketBiz tickets;
  private AgentService agentService;
  private TransactionTemplate tx;

  @BeforeEach
  void start() {
    context = new AnnotationConfigApplicationContext(LotteryConfig.class);
    agents = context.getBean(AgentBiz.class);
    tickets = context.getBean(TicketBiz.class);
    agentService = context.getBean(AgentService.class);
    // Writes need a running transaction, so saves, updates and deletes go through this template.
    tx = new TransactionTemplate(agents.getTransactionManager());
  }

  @AfterEach
  void stop() {
    context.close();
  }

  /**
   * Each save commits on return, so the row is visible to later reads and the agent carries its
   * generated id.
   */
  private Agent save(String name, String region) {
    return tx.execute(status -> agents.save(new Agent(name, region)));
  }

  /**
   * Arguments alternate key and value; the LinkedHashMap keeps their order, which sets the order
   * of the HQL conditions, and it keeps null values for "is null" checks.
   */
  private static Map<String, Object> map(Object... keysAndValues) {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  @Test
  void crud() {
    Agent star = save("Star", "Beijing");
    assertEquals("Beijing", agents.findById(star.getId()).getRegion());
    star.setName("North Star");
    tx.execute(status -> agents.update(star));
    assertEquals(star.getId(), agents.findEqualUnique("name", "North Star").getId());
    assertNull(agents.findEqualUnique("name", "Star"));
    tx.execute(status -> {
      Agent moon = agents.save(new Agent("Moon", "Shanghai"));
      assertNotNull(agents.findById(moon.getId()));
      // its own session does not see what the running transaction has not committed
      assertNull(agents.findByIdNoCommit(moon.getId()));
      return null;
    });
    // Once committed, the rename is visible to the separate session.
    assertEquals("North Star", agents.findByIdNoCommit(star.getId()).getName());
    tx.execute(status -> {
      agents.delete(star);
      return null;
    });
    // The delete committed, so get finds no row and gives null.
    assertNull(agents.findById(star.getId()));
  }

  @Test
  void propertyQueries() {
    Agent star = save("Star", "Beijing");
    save("Sun", "Beijing");
    save("Moon", "Shanghai");
    save("Comet", null);
    tx.execute(status -> {
      tickets.save(new Ticket("01 02 03", 2, star));
      return tickets.save(new Ticket("04 05 06", 4, star));
    });
    Map<String, Object> sunOrShanghai = map("name", "Sun", "region", "Shanghai");
    // With and, name Sun together with region Shanghai matches nobody; with or it matches Moon and
    // Sun, ordered by name.
    assertEquals("[]", agents.getByProperty(sunOrShanghai, null, true, false).toString());
    assertEquals("[Moon, Sun]", agents.getByProperty(sunOrShanghai, "name", false, false).toString());
    // With extractMatch, "un" becomes %un% and matches Sun; exact matching finds no name "un".
    assertEquals("[Sun]", agents.getByProperty(map("name", "un"), true).toString());
    assertEquals("[]", agents.getByProperty(map("name", "un"), false).toString());
    // The null value becomes "region is null", which only Comet matches.
    assertEquals("[Comet]", agents.getByProperty(map("region", null), false).toString());
    // The dotted path compares each ticket's agent key with Star's id.
    assertEquals(2, tickets.getByProperty(map("agent.id", star.getId()), false).size());
    // the collection is read after the session that fetched it has closed
    Agent fetched = agentService.findByIdEx(star.getId(), "from Agent as a left join fetch a.tickets");
    // Stakes 2 and 4 sum to 6, so both tickets came back with the fetch.
    assertEquals(6, fetched.getTickets().stream().mapToInt(Ticket::getStake).sum());
  }

  @Test
  void criteriaOrderPagingCountsAndNextId() {
    // On an empty table there is no max id, so nextId gives 1.
    assertEquals(1, agents.nextId());
    save("Star", "Beijing");
    save("Sun", "Beijing");
    Agent moon = save("Moon", "Shanghai");
    // Only "desc" in any case descends, so DESC sorts Sun, Star, Moon.
    assertEquals("[Sun, Star, Moon]", agents.getAll("name", "DESC").toString());
    // In that order, first row 1 with max 1 skips Sun and returns Star.
    assertEquals("[Star]", agents.getAll(1, 1, "name", "desc").toString());
    assertEquals("[Star, Sun]", agents.getByCriteria("name", "asc", Restrictions.eq("region", "Beijing")).toString());
    assertEquals(Long.valueOf(3), agents.getCountAll());
    assertEquals(Long.valueOf(2), agents.getCount(Restrictions.eq("region", "Beijing")));
    // Identity ids grow, so the last agent saved holds the max id.
    assertEquals(moon.getId() + 1, agents.nextId());
  }

  @Test
  void searchByPropertiesGivesTotalAndPage() {
    Agent star = save("Star", "Beijing");
    save("Sun", "Beijing");
    save("Moon", "Shanghai");
    tx.execute(status -> tickets.save(new Ticket("01 02 03", 2, star)));
    Object[] beijing = agentService.searchByProperties(map("region", "Beijing"), 1, 1, "name", true);
    // The total counts both Beijing agents although the page holds one; row 1 of Star, Sun is Sun.
    assertEquals(2, beijing[0]);
    assertEquals("[Sun]", beijing[1].toString());
    // The or search gives Moon plus the two Beijing agents, 3 in all; the first two by name are
    // Moon and Star.
    Object[] moonOrBeijing = agentService.searchByProperties(map("name", "Moon", "region", "Beijing"), 0, 2, "name", false);
    assertEquals(3, moonOrBeijing[0]);
    assertEquals("[Moon, Star]", moonOrBeijing[1].toString());
    Object[] fetched = agentService.searchByProperties(map("name", "Moon", "region", "Beijing"), 0, 10, "name", false,
        "from Agent as a left join fetch a.tickets");
    // Conditions here are qualified with alias a taken from the clause, and the total is still 3
    // agents.
    assertEquals(3, fetched[0]);
  }

  @Test
  void findGivesThePage() {
    for (String name : new String[] { "A", "B", "C", "D", "E" }) {
      save(name, "Beijing");
    }
    // With five agents, size 2 page 2 gives C, D and size 2 page 3 gives E alone, so the first
    // argument acts as the page size and the second as a page number from 1.
    assertEquals("[C, D]", agentService.find(2, 2).toString());
    assertEquals("[E]", agentService.find(2, 3).toString());
  }
}
