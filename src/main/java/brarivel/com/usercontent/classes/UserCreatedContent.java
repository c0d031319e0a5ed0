/*
 * An empty deprecated subclass of UserCreatedContentDefault that adds no members.
 */
package brarivel.com.usercontent.classes;

@Deprecated
public abstract class UserCreatedContent extends UserCreatedContentDefault {
}
