/*
 * JPA entity for an agent, with a database-generated identity id, a name, a region and the inverse
 * side of its tickets.
 */
package example;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * 代理商: a lottery agent, who sells tickets.
 */
@Entity
public class Agent {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;
  private String name;
  private String region;
  /**
   * mappedBy makes Ticket.agent own the link, so adding to this list stores nothing; by default
   * the list loads lazily.
   */
  @OneToMany(mappedBy = "agent")
  private List<Ticket> tickets = new ArrayList<Ticket>();

  /**
   * No-argument constructor Hibernate uses when it builds entities from loaded rows.
   */
  protected Agent() {
  }

  public Agent(String name, String region) {
    this.name = name;
    this.region = region;
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getRegion() {
    return region;
  }

  public List<Ticket> getTickets() {
    return tickets;
  }

  /**
   * Only the name is shown, which the expected strings in the tests, such as [Moon, Sun], rely on.
   */
  public String toString() {
    return name;
  }
}
