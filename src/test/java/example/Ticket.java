package example;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * 彩票: a ticket with the numbers bet on and its stake, sold by an agent.
 */
@Entity
public class Ticket {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;
  private String numbers;
  private int stake;
  @ManyToOne(fetch = FetchType.LAZY)
  private Agent agent;

  protected Ticket() {
  }

  public Ticket(String numbers, int stake, Agent agent) {
    this.numbers = numbers;
    this.stake = stake;
    this.agent = agent;
  }

  public int getStake() {
    return stake;
  }

  public String toString() {
    return numbers;
  }
}
