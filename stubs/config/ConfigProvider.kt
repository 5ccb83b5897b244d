// Stands in for Firebase Sessions' settings provider (not served); SessionInitiator only keeps it.
package config

interface ConfigProvider
