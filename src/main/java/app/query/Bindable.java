package app.query;

import app.db.StatementBinder;

/**
 * A query whose SQL text and arguments can be bound to a statement.
 */
public interface Bindable {

  /**
   * @return the SQL text of the query.
   */
  String getSql();

  /**
   * Binds the query's arguments to {@code statement}.
   *
   * @param statement statement to bind to.
   */
  void bindArgs(StatementBinder statement);
}
