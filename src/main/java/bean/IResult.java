package bean;

/**
 * Marks a bean that a response is parsed into, so BaseNetBusiness hands it to the callback.
 */
public interface IResult extends java.io.Serializable {
}
